package app.fragments;

import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;

/**
 * Waits for a preview the server was still building: notification 59 brings an updated page (args[0]); once
 * its id is the awaited one the observer unregisters, clears its slot and hands the page on (null unless it
 * is a full TL_webPage).
 */
public class WebPageObserver implements NotificationCenter.NotificationCenterDelegate {
    public final long webPageId;
    public final NotificationCenter.NotificationCenterDelegate[] holder;
    public final int currentAccount;
    public final WebPageCallback callback;

    public WebPageObserver(long webPageId, NotificationCenter.NotificationCenterDelegate[] holder, int currentAccount, WebPageCallback callback) {
        this.webPageId = webPageId;
        this.holder = holder;
        this.currentAccount = currentAccount;
        this.callback = callback;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id != 59 || args.length == 0 || !(args[0] instanceof TLRPC.WebPage) || ((TLRPC.WebPage) args[0]).id != webPageId) {
            return;
        }
        NotificationCenter.getInstance(currentAccount).removeObserver(this, 59);
        holder[0] = null;
        callback.onResult(args[0] instanceof TLRPC.TL_webPage ? args[0] : null);
    }
}
