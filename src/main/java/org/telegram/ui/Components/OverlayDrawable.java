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

    /** While active the highlight is drawn; the view is redrawn on a change. */
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        invalidate();
    }
}
