/*
 * Holds one reply to a media request for a message and, when run, broadcasts it through the
 * app-wide notification center, not a per-account one.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** The reply to the player's request for a message's media, posted on the UI thread as mediaRequestResult. */
public final class MediaRequestResult implements Runnable {
    public final MediaController controller;
    public final int messageId;
    public final TLRPC.TL_error error;
    public final TLObject response;
    public final int peerId;

    public MediaRequestResult(MediaController controller, int messageId, TLRPC.TL_error error, TLObject response, int peerId) {
        this.controller = controller;
        this.messageId = messageId;
        this.error = error;
        this.response = response;
        this.peerId = peerId;
    }

    @Override
    public void run() {
        // Observers get message id, peer id, response, error in that order; the response is sent
        // only when error is null, so they never see both.
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.mediaRequestResult, messageId, peerId, error == null ? response : null, error);
    }
}
