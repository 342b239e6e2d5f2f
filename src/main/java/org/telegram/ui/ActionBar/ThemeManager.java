package org.telegram.ui.ActionBar;

/** Holds the theme state being previewed or applied: activeState is null when there is none. */
public final class ThemeManager {

    private static final ThemeManager instance = new ThemeManager();

    public float[] activeState;

    public static ThemeManager getInstance() {
        return instance;
    }

    /** Applies a state (a copy of values) when enabled, or clears it. */
    public void applyState(boolean enabled, float[] values) {
        activeState = enabled && values != null ? values.clone() : null;
    }
}
