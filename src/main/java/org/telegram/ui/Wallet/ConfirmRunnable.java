package org.telegram.ui.Wallet;

import app.bridge2.ConnectButton;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

/** Kind 0: the wallet is ready after a confirm click: the button stops loading and the sheet closes. */
public final class ConfirmRunnable implements Runnable {
    public final ConnectButton button;
    public final r2_2 dialog;
    public final ActionBarHost parent;
    public final int kind;

    public ConfirmRunnable(ConnectButton button, r2_2 dialog, ActionBarHost parent, int kind) {
        this.button = button;
        this.dialog = dialog;
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public void run() {
        button.setLoading(false);
        dialog.dismiss();
    }
}
