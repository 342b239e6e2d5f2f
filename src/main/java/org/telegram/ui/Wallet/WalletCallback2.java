package org.telegram.ui.Wallet;

/** Answer to a wallet request: the request handled (null with an error text when refused). */
public interface WalletCallback2 {
    void onResult(WalletRequest request, String error);
}
