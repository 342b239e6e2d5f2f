package org.telegram.ui.Components;

import java.util.ArrayList;

/** A list's rows, made by a filler; update() asks the filler again. */
public class ItemListAdapter {

    /** Puts the list's rows into items. */
    public interface Filler {
        void fill(ArrayList<ItemHolder> items, ItemListAdapter adapter);
    }

    public final ArrayList<ItemHolder> items = new ArrayList<>();
    public final Filler filler;

    public ItemListAdapter(Filler filler) {
        this.filler = filler;
        update(false);
    }

    /** The row at position, or null outside the list. */
    public ItemHolder getItem(int position) {
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    public void update(boolean animated) {
        items.clear();
        if (filler != null) {
            filler.fill(items, this);
        }
    }
}
