package org.telegram.ui.Wallet;

/** An open use of the wallet's keys; close() ends it. */
public class WalletSession {
    public boolean closed;
    /** The plain entry read by WalletKeyStore.openEntry; wiped on close. */
    public byte[] data;

    public void close() {
        closed = true;
        if (data != null) {
            java.util.Arrays.fill(data, (byte) 0);
        }
    }
}
