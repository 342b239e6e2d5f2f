package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.ActionBarHost;

import java.util.ArrayList;

/**
 * Makes and binds the views of one kind of list row. Each factory registers itself once and gets a
 * view type of its own; ItemHolder.forClass makes rows of that type.
 */
public abstract class ItemFactory {
    private static final int FIRST_VIEW_TYPE = 10000;
    private static final ArrayList<ItemFactory> factories = new ArrayList<>();

    public int viewType;

    public static void register(ItemFactory factory) {
        factory.viewType = FIRST_VIEW_TYPE + factories.size();
        factories.add(factory);
    }

    /** The registered factory of the class, registering it through its class initialisation. */
    public static ItemFactory of(Class<? extends ItemFactory> factoryClass) {
        try {
            Class.forName(factoryClass.getName(), true, factoryClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (ItemFactory factory : factories) {
            if (factory.getClass() == factoryClass) {
                return factory;
            }
        }
        throw new IllegalStateException("not registered: " + factoryClass);
    }

    /** The factory of a view type, or null for the list's own types. */
    public static ItemFactory forViewType(int viewType) {
        int index = viewType - FIRST_VIEW_TYPE;
        return index >= 0 && index < factories.size() ? factories.get(index) : null;
    }

    public abstract View createView(Context context, RecyclerListView listView, int currentAccount, ActionBarHost resourcesProvider);

    public void bindView(View view, ItemHolder item, boolean divider, ItemListAdapter adapter, ListDialogBase listView) {
    }

    /** Whether rows of this kind react to taps. */
    public boolean isClickable() {
        return true;
    }

    public boolean areItemsTheSame(ItemHolder a, ItemHolder b) {
        return a.itemEquals(b);
    }

    public boolean areContentsTheSame(ItemHolder a, ItemHolder b) {
        return a.contentEquals(b);
    }
}
