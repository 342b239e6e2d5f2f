package updates;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;

/**
 * Kind 4: the server found the difference too long; the account jumps to its new pts, stops updating and its
 * dialogs are loaded again.
 */
public final class DifferenceRunnable implements Runnable {
    public final MessagesController controller;
    public final TLRPC.updates_Difference difference;
    public final int messageId;
    public final int peerId;
    public final int kind;

    public DifferenceRunnable(MessagesController controller, TLRPC.updates_Difference difference, int messageId, int peerId, int kind) {
        this.controller = controller;
        this.difference = difference;
        this.messageId = messageId;
        this.peerId = peerId;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.applyUpdatesState(difference.pts, controller.updatesDate, controller.qts, true);
        controller.updating = false;
        controller.getConnectionsManager().setIsUpdating(false);
        controller.getNotificationCenter().postNotificationName(NotificationCenter.dialogsNeedReload);
    }
}
