/*
 * Handles a confirm tap in one of two ways chosen by dismissOnly. When dismissOnly is false, the
 * listener dismisses the dialog and runs the action. When it is true, the listener puts the button
 * into its loading state and queues a ConfirmRunnable to run once the account's WalletState is
 * ready.
 */
package org.telegram.ui.Wallet;

import android.view.View;

import app.bridge2.ConnectButton;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;
import org.telegram.ui.ActionTask;

public final class ConfirmClickListener implements View.OnClickListener {
    public final boolean dismissOnly;
    public final r2_2 dialog;
    public final Runnable action;
    public final ConnectButton button;

    public final int accountId;
    public final ActionBarHost parent;

    public ConfirmClickListener(boolean confirm, r2_2 dialog, Runnable action, ConnectButton button, int account, ActionBarHost host) {
        dismissOnly = confirm;
        this.dialog = dialog;
        this.action = action;
        this.button = button;
        accountId = account;
        parent = host;
    }

    @Override
    public void onClick(View view) {
        if (!dismissOnly) {
            dialog.dismiss();
            action.run();
            return;
        }
        ConnectButton button = this.button;
        // A button that is already loading ignores further taps, so repeated taps during loading
        // queue nothing more.
        if (button.loading) {
            return;
        }
        button.setLoading(true);
        ConfirmRunnable confirmRunnable = new ConfirmRunnable(button, dialog, parent, 0);
        int i = accountId;
        final WalletState firstWallet = WalletState.getInstance(i);
        firstWallet.runWhenReady(new ActionTask(i, confirmRunnable, firstWallet));
    }

}
