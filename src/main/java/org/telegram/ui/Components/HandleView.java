package org.telegram.ui.Components;

import android.graphics.RectF;

/** A drag handle: its bounds, the highlight shown while dragged, and the action a move runs. */
public class HandleView {
    /** Highlight of a handle while it is dragged. */
    public static class Highlight {
        public boolean active;

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    public final RectF bounds = new RectF();
    public final Highlight highlight = new Highlight();
    public Runnable clickAction;
}
