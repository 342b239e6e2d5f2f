package org.telegram.ui;

import org.telegram.ui.Wallet.WalletState;

/** Runs a follow-up when the server refused a wallet transfer (kind 21: the saved-gift refresh). */
public final class WalletActionRunner implements Runnable {
    public final int kind;
    public final WalletState wallet;
    public final Runnable action;

    public WalletActionRunner(int kind, WalletState wallet, Runnable action) {
        this.kind = kind;
        this.wallet = wallet;
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
