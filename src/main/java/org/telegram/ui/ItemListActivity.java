package org.telegram.ui;

import java.util.HashMap;

/** A list of items that can each be switched on and off; the switches made are kept by item id. */
public class ItemListActivity {
    public final HashMap<Long, Boolean> toggled = new HashMap<>();

    public static void onItemToggled(ItemListActivity activity, boolean enabled, long itemId, ItemListEntry entry) {
        if (entry != null) {
            entry.enabled = enabled;
        }
        activity.toggled.put(itemId, enabled);
    }
}
