package org.telegram.ui.Wallet;

import android.view.View;

/** Work posted for later on a target. Kind 5: redraw the target view. */
public final class DeferredRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((View) target).invalidate();
                return;
        }
    }
}
