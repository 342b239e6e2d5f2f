package org.telegram.ui.Components;

/** One row of a list: its view type. */
public class ItemHolder {
    public final int viewType;

    public ItemHolder(int viewType) {
        this.viewType = viewType;
    }
}
