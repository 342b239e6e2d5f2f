/*
 * Lets an item adapter hand the filling of its rows to a screen; fill passes the row list and
 * adapter through unchanged, and the kind fixed at construction picks the handler.
 */
package app.bridge2;

import java.util.ArrayList;

import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;

import app.stars.StarsBalanceFragment;

/** Fills a list's rows from its screen (kind 8: the stars balance screen's buildItems). */
public final class ReloadCallback implements ItemListAdapter.Filler {
    public final Object target;
    public final int kind;

    public ReloadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void fill(ArrayList<ItemHolder> items, ItemListAdapter adapter) {
        // Other kinds leave items untouched; target is cast only here, so a wrong type fails on
        // the first fill, not at construction.
        if (kind == 8) {
            ((StarsBalanceFragment) target).buildItems(items, adapter);
        }
    }
}
