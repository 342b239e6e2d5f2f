package org.telegram.ui.Wallet;

/**
 * A wallet screen's step on the UI thread: kind 16 makes the request's pictures (one per
 * content slot), hands the request to the screen and tells the callback.
 */
public final class WalletTask implements Runnable {
    public final WalletScreen screen;
    public final WalletRequest2 request;
    public final WalletCallback callback;
    public final int kind;

    public WalletTask(WalletScreen screen, WalletRequest2 request, WalletCallback callback, int kind) {
        this.screen = screen;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        request.bitmaps = WalletRequest2.createBitmaps(request.context, request.contentType);
        screen.request = request;
        if (callback != null) {
            callback.onResult(request);
        }
    }
}
