package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A screen's root layout; it draws the chat background unless told to skip it (while a transition draws its own). */
public class SizeNotifierFrameLayout extends FrameLayout {
    public boolean skipBackgroundDrawing;

    public SizeNotifierFrameLayout(Context context) {
        super(context);
    }

    public void setSkipBackgroundDrawing(boolean skip) {
        skipBackgroundDrawing = skip;
        invalidate();
    }
}
