package org.telegram.ui.Components;

/** A list adapter that rebuilds its rows on update. */
public class w7_2 {
    /** How many times the rows were rebuilt, and whether the last rebuild animated. */
    public int updates;
    public boolean lastAnimated;

    public void update(boolean animated) {
        updates++;
        lastAnimated = animated;
    }
}
