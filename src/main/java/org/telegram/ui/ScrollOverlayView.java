package org.telegram.ui;

import android.content.Context;
import android.widget.FrameLayout;

import app.bridge2.OverlayController;

/** A list screen's overlay of floating items placed from the list's rows on every scroll. */
public class ScrollOverlayView extends FrameLayout {
    public OverlayController overlayController;
    public int updates;

    public ScrollOverlayView(Context context) {
        super(context);
    }

    public void updateItems() {
        updates++;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }
}
