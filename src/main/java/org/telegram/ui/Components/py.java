package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/** A counter that slides from one step to the next; E is the running animation's progress. */
public class py extends View {
    public float E;
    public float fromOffset;
    public int step;

    public py(Context context) {
        super(context);
    }

    /** Starts the slide from fromOffset toward the given step. */
    public void b(float fromOffset, int step) {
        this.fromOffset = fromOffset;
        this.step = step;
        invalidate();
    }
}
