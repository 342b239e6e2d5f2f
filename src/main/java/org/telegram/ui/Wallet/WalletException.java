package org.telegram.ui.Wallet;

/** A wallet key-store failure; the message is the error code the listener gets (e.g. AUTH_UNAVAILABLE). */
public class WalletException extends Exception {
    public WalletException(String code) {
        super(code);
    }
}
