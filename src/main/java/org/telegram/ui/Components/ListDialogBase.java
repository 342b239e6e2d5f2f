package org.telegram.ui.Components;

import android.content.Context;

import org.telegram.messenger.ChangeCallback;
import org.telegram.messenger.ClickCallback;
import org.telegram.messenger.ResultCallback;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * A list view that owns its ItemListAdapter (listAdapter): the fill callback puts the rows in
 * (accept(items, adapter)), taps on rows go to the click callback.
 */
public class ListDialogBase extends RecyclerListView {
    public ItemListAdapter listAdapter;
    /** Rows side by side on one line of a grid list. */
    public int spanCount = 1;

    public ListDialogBase(BaseFragment fragment, ResultCallback fillCallback, ClickCallback clickCallback, ChangeCallback longClickCallback) {
        this(fragment.getContext(), fragment.currentAccount, fragment.getClassGuid(), false, fillCallback, clickCallback, longClickCallback, fragment.getResourceProvider());
    }

    public ListDialogBase(Context context, int currentAccount, int classGuid, boolean dialog, ResultCallback fillCallback, ClickCallback clickCallback, ChangeCallback longClickCallback, ActionBarHost resourcesProvider) {
        super(context);
        listAdapter = new ItemListAdapter(this, context, currentAccount, classGuid, dialog, fillCallback == null ? null : fillCallback::accept, resourcesProvider);
        setAdapter(listAdapter);
        if (clickCallback != null) {
            setOnItemClickListener((position, view) -> clickCallback.onRowAction(listAdapter.getItem(position), view, position, tapX, tapY));
        }
        if (longClickCallback != null) {
            setOnItemLongClickListener((position, view) -> Boolean.TRUE.equals(longClickCallback.shouldHandle(listAdapter.getItem(position), view, position, tapX, tapY)));
        }
    }

    /** As above, for lists that pass two more values (the wallet's list); they are kept as given. */
    public ListDialogBase(Context context, int currentAccount, int classGuid, boolean dialog, ResultCallback fillCallback, ClickCallback clickCallback, ChangeCallback longClickCallback, ActionBarHost resourcesProvider, int extra1, int extra2) {
        this(context, currentAccount, classGuid, dialog, fillCallback, clickCallback, longClickCallback, resourcesProvider);
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    public int extra1, extra2;

    /** The selector colour of the row at position; null keeps the default one. */
    public Integer getSelectorColor(int position) {
        return null;
    }

    /** The view of the custom row with this id, or null when no such row holds a view. */
    public android.view.View findViewByItemId(int id) {
        for (ItemHolder item : listAdapter.items) {
            if (item.id == id && item.view != null) {
                return item.view;
            }
        }
        return null;
    }

    /** The background a popup over this row gets: the list's dialog colour (rounded is not drawn). */
    public android.graphics.drawable.Drawable getRowBackground(android.view.View row, boolean rounded) {
        return new android.graphics.drawable.ColorDrawable(org.telegram.ui.ActionBar.Theme.getColor(org.telegram.ui.ActionBar.Theme.keyDialogBackground, listAdapter.resourcesProvider));
    }

    /** The row's bounds in the list (withPadding is not applied). */
    public android.graphics.Rect getAnchorRect(android.view.View row, boolean withPadding) {
        return new android.graphics.Rect(row.getLeft(), row.getTop(), row.getRight(), row.getBottom());
    }

    public void setSpanCount(int spanCount) {
        if (this.spanCount != spanCount) {
            this.spanCount = spanCount;
            requestLayout();
        }
    }
}
