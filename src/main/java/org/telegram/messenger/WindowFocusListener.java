/*
 * On window focus gain with a refresh queued, clears the queued flag and calls the owner's
 * trackAppActive.
 */
package org.telegram.messenger;

import android.view.ViewTreeObserver;

// 窗口焦点监听器
public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {

    public final OperationsAnalytics owner;

    public WindowFocusListener(OperationsAnalytics owner) {
        this.owner = owner;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Focus loss, or a gain with nothing queued, does nothing; clearing the flag first makes
        // each queued request fire once.
        if (!hasFocus || !owner.refreshQueued) return;

        owner.refreshQueued = false;
        owner.trackAppActive();
    }
}
