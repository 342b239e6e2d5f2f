package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/**
 * Draws a widget's current frame; refreshContent() takes the new state, redraw() repaints.
 */
public class WidgetView extends View {
    public int refreshCount;

    public WidgetView(Context context) {
        super(context);
    }

    public void refreshContent() {
        refreshCount++;
    }

    public void redraw() {
        invalidate();
    }
}
