package org.telegram.messenger;

import org.telegram.ui.Wallet.ConnectResultCallback;

/** Connects the wallet with a key (delete: the key is not kept); the outcome goes to callback. */
public interface ConnectionApi {
    void connect(String key, boolean delete, ConnectResultCallback callback);
}
