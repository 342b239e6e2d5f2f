package org.telegram.ui.Wallet;

/** The body of a wallet transfer, as built from a deposit payload. */
public class TransferPayload {
    public final byte[] data;

    public TransferPayload(byte[] data) {
        this.data = data;
    }
}
