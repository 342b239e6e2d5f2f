package org.telegram.ui.Wallet;

/**
 * The end of a wallet request's handling: the connection's current request is cleared and the
 * callback gets the request (kind 0: a confirmed transfer, 1: a processed request).
 */
public final class WalletTask2 implements Runnable {
    public final WalletConnection connection;
    public final WalletRequest request;
    public final WalletCallback2 callback;
    public final int kind;

    public WalletTask2(WalletConnection connection, WalletRequest request, WalletCallback2 callback, int kind) {
        this.connection = connection;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (connection.currentRequest == request) {
            connection.currentRequest = null;
        }
        callback.onResult(request, null);
    }
}
