package org.telegram.ui.ActionBar;

/** Supplies theme colours to a screen or sheet that has its own palette; null means the app theme. */
public interface ActionBarHost {
    int getColor(int key);
}
