package app.callbacks2;

import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;

/** After the server refused a wallet deposit of the account's own user's gift: tells the saved-gift lists to refresh (notification 230). */
public final class SavedGiftUpdater implements Runnable {
    public final int account;
    public final long userId;
    public final TLRPC.Document document;

    public SavedGiftUpdater(int account, long userId, TLRPC.Document document) {
        this.account = account;
        this.userId = userId;
        this.document = document;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance(account).postNotificationName(230, userId);
    }
}
