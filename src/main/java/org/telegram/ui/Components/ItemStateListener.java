package org.telegram.ui.Components;

/** A grid item's state: selection, a level taken from its colour, and its column count. */
public interface ItemStateListener {
    void setActive(boolean active);

    float getVolumeDb();

    int getColumnCount();
}
