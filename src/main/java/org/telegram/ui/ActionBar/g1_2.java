package org.telegram.ui.ActionBar;

import android.view.View;
import android.view.ViewTreeObserver;

/** Before each frame (kind 4): the view is drawn again (a dim that follows what is under it). */
public class g1_2 implements ViewTreeObserver.OnPreDrawListener {
    public final View view;
    public final int kind;

    public g1_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        view.invalidate();
        return true;
    }
}
