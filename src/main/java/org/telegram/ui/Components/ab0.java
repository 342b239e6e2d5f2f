package org.telegram.ui.Components;

/** A two-state option (e.g. "media below the text"): a sets its state, animated or not. */
public class ab0 {
    public boolean checked;
    public boolean animated;

    public void a(boolean checked, boolean animated) {
        this.checked = checked;
        this.animated = animated;
    }
}
