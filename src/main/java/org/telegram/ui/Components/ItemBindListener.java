package org.telegram.ui.Components;

/** Told when a list binds an item to a view. */
public interface ItemBindListener {
    void onItemBound(RegisteredItem item);
}
