package org.telegram.ui.Wallet;

/** A transfer sent from a WalletScreen2 failed (kinds 2 and 3): the screen notes it. */
public final class ErrorTask implements Runnable {
    public final WalletScreen2 owner;
    public final int kind;

    public ErrorTask(WalletScreen2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        owner.transferFailed = true;
    }
}
