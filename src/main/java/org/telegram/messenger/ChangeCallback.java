package org.telegram.messenger;

import android.view.View;

import org.telegram.ui.Components.ItemHolder;

/** Decides whether a list item takes a touch at the given position. */
public interface ChangeCallback {
    Boolean shouldHandle(ItemHolder holder, View view, Integer position, Float x, Float y);
}
