package org.telegram.ui.ActionBar;

/** Supplies theme colours to a screen or sheet that has its own palette; null means the app theme. */
public interface ActionBarHost {
    int getColor(int key);

    /** Whether this palette is dark (its window background is). */
    default boolean isDark() {
        return android.graphics.Color.luminance(getColor(Theme.keyWindowBackground)) < 0.5f;
    }
}
