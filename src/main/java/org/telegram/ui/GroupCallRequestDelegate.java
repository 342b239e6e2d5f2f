/*
 * Takes the answer to a request made from a ScheduleCallActivity and handles it on the UI thread.
 * An Updates answer is stored on the screen as the created call, applied through the screen's
 * messages controller, and then the screen is closed. Any other answer, including a null response
 * that comes with an error, only refreshes the screen through updateState(true).
 */
package org.telegram.ui;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** The answer to a group call request (kind 11: createGroupCall from a ScheduleCallActivity): the updates are applied and the screen closes. */
public final class GroupCallRequestDelegate implements RequestDelegate {
    public final ScheduleCallActivity fragment;
    public final TLRPC.Chat chat;
    public final TLRPC.InputPeer peer;
    public final int kind;

    public GroupCallRequestDelegate(ScheduleCallActivity fragment, TLRPC.Chat chat, TLRPC.InputPeer peer, int kind) {
        this.fragment = fragment;
        this.chat = chat;
        this.peer = peer;
        this.kind = kind;
    }

    @Override
    public void run(TLObject response, TLRPC.TL_error error) {
        // Everything is posted to the UI thread, so the fragment's fields and views are touched
        // only there, whatever thread run is called on.
        AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.Updates) {
                // createdCall is set before processUpdates and finishFragment, so it already holds
                // the call by the time the screen closes.
                fragment.createdCall = (TLRPC.Updates) response;
                fragment.getMessagesController().processUpdates((TLRPC.Updates) response, false);
                fragment.finishFragment();
            } else {
                fragment.updateState(true);
            }
        });
    }
}
