/*
 * Runs one fixed action against a PageMediaHost when posted, chosen by the integer code given at
 * construction. Codes 1 to 3 each hide one mode view unless it belongs to the host's current mode.
 * Code 5 and every unlisted code apply an offset, then settle any pending completion callback.
 */
package app.cyrimex;

import android.view.View;

import org.telegram.messenger.CompletionCallback;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final PageMediaHost target;

    public ActionRunnable(PageMediaHost target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // Code 0 refreshes the host's state and code 4 passes the host to a static delayed-action
        // handler; neither touches the callback.
        switch (action) {
            case 0:
                target.refreshState();
                return;
            case 1:
                if (target.currentMode != 0) {
                    target.firstModeView.setVisibility(View.GONE);
                }
                return;
            case 2:
                if (target.currentMode != 1) {
                    target.secondModeView.setVisibility(View.GONE);
                }
                return;
            case 3:
                if (target.currentMode != 2) {
                    target.thirdModeView.setVisibility(View.GONE);
                }
                return;
            case 4:
                PageMediaHost.onDelayedAction(target);
                return;
            case 5: {
                target.applyOffset(2147483646, 0, true);
                CompletionCallback callback = target.pendingCallback;
                if (callback != null) {
                    callback.onComplete(false);
                    // Clearing after the call means a later run of either settling branch finds
                    // null and does not fire the same callback again; code 5 reports false, the
                    // default branch true.
                    target.pendingCallback = null;
                }
                return;
            }
            default: {
                target.applyOffset(0, 0, false);
                CompletionCallback callback = target.pendingCallback;
                if (callback != null) {
                    callback.onComplete(true);
                    target.pendingCallback = null;
                }
                return;
            }
        }
    }
}
