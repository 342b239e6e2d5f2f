package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/** A highlight drawn over a pressed part of a cell; pending while it waits to be shown. */
public class OverlayDrawable extends View {
    public boolean pending;
    public boolean hidden;

    public OverlayDrawable(Context context) {
        super(context);
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        invalidate();
    }
}
