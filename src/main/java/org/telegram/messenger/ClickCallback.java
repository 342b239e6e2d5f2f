package org.telegram.messenger;

import java.io.Serializable;

/** Hears a tap on a list row: the row's ItemHolder, its view, its position and the tap's x and y in the view. */
public interface ClickCallback {
    void onRowAction(Object item, Object view, Number position, Serializable x, Serializable y);
}
