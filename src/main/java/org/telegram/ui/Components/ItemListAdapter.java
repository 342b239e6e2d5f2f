/*
 * Holds the rows a Filler writes and turns them into views. Rows of registered ItemFactory types
 * are made and bound by their factory, while the list's own header, description, info, shadow,
 * space and custom types are built here. Each update empties the rows, lets the filler refill them
 * and signals a full data change, so positions are valid only until the next update.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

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
    /** Whether the list may scroll to follow its rows when they change; pages that keep their place turn it off. */
    public boolean canScroll = true;

    /**
     * Used without a list view or context: the selected account, class guid 0, not a dialog and no
     * resources provider.
     */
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
        // Runs last, so the filler already sees every field assigned.
        update(false);
    }

    /** The row at position, or null outside the list. */
    public ItemHolder getItem(int position) {
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    public void update() {
        update(true);
    }

    /**
     * Rebuilds the whole row list and reports it all changed; a null filler leaves the list empty.
     */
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
        Context context = parent.getContext();
        // Factory view types start at 10000, so the list's own negative types get null here.
        ItemFactory factory = ItemFactory.forViewType(viewType);
        View view;
        if (factory != null) {
            view = factory.createView(context, listView, currentAccount, resourcesProvider);
        } else if (viewType == ItemHolder.TYPE_HEADER || viewType == ItemHolder.TYPE_DESCRIPTION || viewType == ItemHolder.TYPE_INFO || viewType == ItemHolder.TYPE_SHADOW) {
            TextView text = new TextView(context);
            boolean header = viewType == ItemHolder.TYPE_HEADER;
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, header ? 15 : 14);
            text.setTextColor(Theme.getColor(header ? Theme.keySheetAccent : Theme.key_secondaryText, resourcesProvider));
            if (header) {
                text.setTypeface(AndroidUtilities.bold());
            }
            // Headers get 15dp above and 8dp below, other texts 10dp and 12dp, and all get 21dp at
            // the sides.
            text.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(header ? 15 : 10), AndroidUtilities.dp(21), AndroidUtilities.dp(header ? 8 : 12));
            if (viewType == ItemHolder.TYPE_SHADOW) {
                text.setBackgroundColor(Theme.getColor(Theme.keyDividerBackground, resourcesProvider));
            }
            view = text;
        } else {
            // Space and custom rows share an empty FrameLayout; their height or child view is set
            // when the row is bound.
            view = new FrameLayout(context);
        }
        return new c1_2(view);
    }

    @Override
    public void onBindViewHolder(c1_2 holder, int position) {
        ItemHolder item = items.get(position);
        ItemFactory factory = ItemFactory.forViewType(item.viewType);
        if (factory != null) {
            ItemHolder next = getItem(position + 1);
            // A divider is drawn when the next row has the same view type, so the last of a run of
            // like rows gets none.
            boolean divider = next != null && next.viewType == item.viewType;
            factory.bindView(holder.a, item, divider, this, listView instanceof ListDialogBase ? (ListDialogBase) listView : null);
        } else if (holder.a instanceof TextView) {
            TextView text = (TextView) holder.a;
            text.setText(item.text);
            // A shadow without text shrinks to a 12dp strip. A shadow with text gets its padding
            // back, since a reused view may have been shrunk before.
            if (item.viewType == ItemHolder.TYPE_SHADOW && item.text == null) {
                text.setPadding(0, 0, 0, 0);
                text.setMinHeight(AndroidUtilities.dp(12));
            } else if (item.viewType == ItemHolder.TYPE_SHADOW) {
                text.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(10), AndroidUtilities.dp(21), AndroidUtilities.dp(12));
                text.setMinHeight(0);
            }
        } else if (item.viewType == ItemHolder.TYPE_SPACE) {
            // The default height of -2 clamps to 0.
            holder.a.setMinimumHeight(Math.max(0, item.height));
        } else if (item.view != null) {
            FrameLayout container = (FrameLayout) holder.a;
            // A view can have only one parent, so the custom view leaves its old container before
            // it is added here.
            if (item.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.view.getParent()).removeView(item.view);
            }
            container.removeAllViews();
            // A height of -1 takes the list's height once the list is laid out; before that, -1
            // and -2 stay as MATCH_PARENT and WRAP_CONTENT.
            int height = item.height == -1 && listView != null && listView.getHeight() > 0 ? listView.getHeight() : item.height;
            container.addView(item.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Only factory rows get the dialog background; the list's own types keep theirs.
        if (drawBackground && factory != null) {
            holder.a.setBackgroundColor(Theme.getColor(Theme.keyDialogBackground, resourcesProvider));
        }
    }
}
