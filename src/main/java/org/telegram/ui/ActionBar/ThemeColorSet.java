package org.telegram.ui.ActionBar;

/** The theme keys a view's background is drawn with, so that it can be re-coloured with the theme. */
public final class ThemeColorSet {
    public final int[] keys;

    public ThemeColorSet(int... keys) {
        this.keys = keys;
    }
}
