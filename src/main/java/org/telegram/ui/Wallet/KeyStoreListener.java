package org.telegram.ui.Wallet;

/** Told on the UI thread how a key-store change ended: error is null on success. */
public interface KeyStoreListener {
    void onComplete(String error);
}
