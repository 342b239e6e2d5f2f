package org.telegram.ui.Wallet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;

import app.chat.ui.TransferSheet;

/**
 * Waits for the wallet info a transfer sheet needs: it listens for notification 251 and is also posted to
 * run after 10 s. Once the info is there it stops listening; when the time runs out without it, the sheet
 * is closed.
 */
public class DelayedTask implements Runnable, NotificationCenter.NotificationCenterDelegate {
    public final NotificationCenter center;
    public final TransferSheet sheet;
    public final WalletState state;
    public boolean done;

    public DelayedTask(NotificationCenter center, TransferSheet sheet, WalletState state) {
        this.center = center;
        this.sheet = sheet;
        this.state = state;
    }

    /** Stops waiting when the wallet info has arrived. */
    public void check() {
        if (!done && state.walletInfo != null) {
            finish();
        }
    }

    private void finish() {
        done = true;
        center.removeObserver(this, 251);
        AndroidUtilities.cancelRunOnUIThread(this);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        check();
    }

    @Override
    public void run() {
        if (done) {
            return;
        }
        finish();
        if (state.walletInfo == null) {
            sheet.dismiss();
        }
    }
}
