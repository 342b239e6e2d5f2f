package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.AccountRegistry;
import org.telegram.ui.ActionBar.ActionBarHost;

import java.util.ArrayList;

import v4.c1_2;

/** A list's rows, made by a filler; update() asks the filler again and refreshes the list. */
public class ItemListAdapter extends BaseListAdapter {

    /** Puts the list's rows into items. */
    public interface Filler {
        void fill(ArrayList<ItemHolder> items, ItemListAdapter adapter);
    }

    public final ArrayList<ItemHolder> items = new ArrayList<>();
    public final Filler filler;
    public final RecyclerListView listView;
    public final Context context;
    public final int currentAccount;
    public final int classGuid;
    public final boolean dialog;
    public final ActionBarHost resourcesProvider;
    /** Whether rows get the list's background colour; sheets that draw their own turn it off. */
    public boolean drawBackground = true;

    public ItemListAdapter(Filler filler) {
        this(null, null, AccountRegistry.selectedAccount, 0, false, filler, null);
    }

    public ItemListAdapter(RecyclerListView listView, Context context, int currentAccount, int classGuid, boolean dialog, Filler filler, ActionBarHost resourcesProvider) {
        this.listView = listView;
        this.context = context;
        this.currentAccount = currentAccount;
        this.classGuid = classGuid;
        this.dialog = dialog;
        this.filler = filler;
        this.resourcesProvider = resourcesProvider;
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
        notifyDataSetChanged();
    }

    @Override
    public int b() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFactory factory = ItemFactory.forViewType(viewType);
        View view = factory != null ? factory.createView(parent.getContext(), listView, currentAccount, resourcesProvider) : new View(parent.getContext());
        return new c1_2(view);
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        ItemHolder item = items.get(position);
        ItemFactory factory = ItemFactory.forViewType(item.viewType);
        if (factory != null) {
            ItemHolder next = getItem(position + 1);
            boolean divider = next != null && next.viewType == item.viewType;
            factory.bindView(holder.a, item, divider, this, listView instanceof ListDialogBase ? (ListDialogBase) listView : null);
        }
    }
}
