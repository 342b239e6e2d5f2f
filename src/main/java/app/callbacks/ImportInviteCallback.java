package app.callbacks;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.p60;

/**
 * The answer to joining a chat by invite: the updates are applied and the chat list refreshed; an
 * error is shown in a bulletin.
 */
public final class ImportInviteCallback implements Utilities.Callback2<Object, TLRPC.TL_error> {
    public final p60 alert;
    public final long peerId;
    public final TLRPC.TL_messages_importChatInvite request;

    public ImportInviteCallback(p60 alert, long peerId, TLRPC.TL_messages_importChatInvite request) {
        this.alert = alert;
        this.peerId = peerId;
        this.request = request;
    }

    @Override
    public void run(Object response, TLRPC.TL_error error) {
        if (error != null) {
            BulletinFactory.global().createSimpleBulletin(error.text).show();
            return;
        }
        if (response instanceof TLRPC.Updates) {
            MessagesController.getInstance(alert.a).processUpdates((TLRPC.Updates) response, false);
        }
        NotificationCenter.getInstance(alert.a).postNotificationName(NotificationCenter.dialogsNeedReload);
    }
}
