/*
 * Holds a delete request's error, message id, peer id and response so they can be handed over
 * later, e.g. from a posted task, and passes them unchanged to the owner's onDeleteResult when
 * run.
 */
package org.telegram.ui.Components;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Kind 0: hands a delete request's answer to the screen that asked. */
public final class DeleteRequestCallback implements Runnable {
    public final ChatRequestOwner owner;
    public final TLRPC.TL_error error;
    public final int messageId;
    public final int peerId;
    public final TLObject response;
    public final int kind;

    public DeleteRequestCallback(ChatRequestOwner owner, TLRPC.TL_error error, int messageId, int peerId, TLObject response, int kind) {
        this.owner = owner;
        this.error = error;
        this.messageId = messageId;
        this.peerId = peerId;
        this.response = response;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.onDeleteResult(error, messageId, peerId, response);
    }
}
