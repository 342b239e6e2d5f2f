package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A media preview whose controls overlay shows while it is active: activeState is 2 while the
 * overlay is shown after a state change, 0 once hidden; hideRunnable hides it.
 */
public class PreviewCell extends FrameLayout {
    public int activeState;
    public boolean active = true;
    public final HideAction hideRunnable = new HideAction(this);

    public PreviewCell(Context context) {
        super(context);
    }

    public boolean isActive() {
        return active;
    }
}
