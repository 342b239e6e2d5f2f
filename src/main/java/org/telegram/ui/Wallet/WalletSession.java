package org.telegram.ui.Wallet;

/** An open use of the wallet's keys; close() ends it. */
public class WalletSession {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
