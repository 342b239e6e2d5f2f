package app.bridge2;

import java.util.ArrayList;

import org.telegram.messenger.SelectableItem;
import org.telegram.ui.Components.ItemListAdapter;

/** A list whose items can be selected; adapter shows them. */
public class ItemListView {
    public final ItemListAdapter adapter;
    public final ArrayList<SelectableItem> selected = new ArrayList<>();

    public ItemListView(ItemListAdapter adapter) {
        this.adapter = adapter;
    }

    /** Selects item: alone, or (multiple) with those selected before. */
    public void selectItem(SelectableItem item, boolean multiple) {
        if (!multiple) selected.clear();
        if (!selected.contains(item)) selected.add(item);
    }
}
