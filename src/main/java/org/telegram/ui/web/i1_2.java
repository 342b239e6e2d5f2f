package org.telegram.ui.web;

import android.content.Context;
import android.view.View;

/** A page's read-aloud progress view: which part is read and how far. */
public class i1_2 extends View {
    public int part;
    public float progress;

    public i1_2(Context context) {
        super(context);
    }

    public void c(int part, float progress, boolean animated) {
        this.part = part;
        this.progress = progress;
        invalidate();
    }
}
