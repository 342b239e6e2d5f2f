package org.telegram.ui.Wallet;

import android.view.ViewTreeObserver;

/** Pre-draw hook of a wallet screen's views; every kind lets the frame draw. */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public PreDrawListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onPreDraw() {
        return true;
    }
}
