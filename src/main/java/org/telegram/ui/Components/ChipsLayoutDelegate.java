package org.telegram.ui.Components;

/** Hears the height a chips layout needs for its chips. */
public interface ChipsLayoutDelegate {
    void onHeightChanged(int height);
}
