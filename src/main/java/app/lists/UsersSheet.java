package app.lists;

import org.telegram.ui.Components.ItemListAdapter;

/** A sheet listing users. */
public class UsersSheet {
    public ItemListAdapter listView;
}
