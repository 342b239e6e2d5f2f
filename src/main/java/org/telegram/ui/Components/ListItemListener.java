package org.telegram.ui.Components;

import android.view.View;

/** Hears a tap on a list item (with the point in the child) and a picked pair of values. */
public interface ListItemListener {
    void selectItemAt(float xInChild, float yInChild, int position, View view);

    Object dispatchPair(Number first, Object second);
}
