package org.telegram.ui.Wallet;

/** Gets a wallet screen's finished request. */
public interface WalletCallback {
    void onResult(WalletRequest2 request);
}
