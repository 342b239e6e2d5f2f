/*
 * Handles server replies for DownloadQueue requests. Kinds 0 and 1 pass a successful Updates reply
 * to processUpdates. Any other kind passes an affected-messages reply's pts and pts_count to
 * processPts, with -1 between them. Errors and other reply types are dropped without effect.
 */
package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class UpdatesDelegate implements RequestDelegate {
    public final int kind;
    public final DownloadQueue owner;

    public UpdatesDelegate(DownloadQueue owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run(TLObject object, TLRPC.TL_error tL_error) {
        switch (this.kind) {
            case 0:
                // owner is declared as DownloadQueue but assigned to MessagesHost, so
                // DownloadQueue is a MessagesHost.
                MessagesHost host = this.owner;
                if (tL_error == null) {
                    host.getMessagesController().processUpdates((TLRPC.Updates) object, false);
                    return;
                }
                return;
            case 1:
                MessagesHost host2 = this.owner;
                if (tL_error == null) {
                    host2.getMessagesController().processUpdates((TLRPC.Updates) object, false);
                    return;
                }
                return;
            default:
                if (object instanceof TLRPC.TL_messages_affectedMessages) {
                    TLRPC.TL_messages_affectedMessages tL_messages_affectedMessages = (TLRPC.TL_messages_affectedMessages) object;
                    MessagesHost messagesHost = this.owner;
                    messagesHost.getMessagesController().processPts(tL_messages_affectedMessages.pts, -1, tL_messages_affectedMessages.pts_count);
                    return;
                }
                return;
        }
    }
}
