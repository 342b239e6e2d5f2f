package org.telegram.ui;

/** One row of an ItemListActivity that can be switched on and off. */
public class ItemListEntry {
    public long id;
    public boolean enabled;
}
