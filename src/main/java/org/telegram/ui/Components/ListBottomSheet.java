package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.SheetActionBar;
import org.telegram.ui.ActionBar.Theme;

import v4.c1_2;
import v4.g0_2;
import v4.h1_2;
import v4.n0_2;

/** A bottom sheet whose content is a list under a header. */
public abstract class ListBottomSheet extends Dialog {

    /** The header over the list: it holds the sheet's action bar. */
    public static class SheetHeader extends FrameLayout {
        private final SheetActionBar sheetActionBar;

        public SheetHeader(Context context, ActionBarHost resourcesProvider) {
            super(context);
            sheetActionBar = new SheetActionBar(context, resourcesProvider);
            addView(sheetActionBar, new LayoutParams(LayoutParams.MATCH_PARENT, ActionBar.getCurrentActionBarHeight(), Gravity.BOTTOM));
        }

        public SheetActionBar getSheetActionBar() {
            return sheetActionBar;
        }
    }

    public final ActionBarHost resourcesProvider;
    public final int currentAccount = AccountRegistry.selectedAccount;
    public FrameLayout containerView;
    public int backgroundPaddingLeft;
    /** The window's root: it holds containerView and hears the window insets. */
    public FrameLayout rootLayout;
    public SheetHeader header;
    public RecyclerListView recyclerListView;
    public int topPadding;
    public boolean keyboardAware;
    public boolean showShadow = true;
    public boolean showHandle = true;
    public boolean stickyHeader = true;

    public ListBottomSheet(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        containerView = new FrameLayout(context);
        setContentView(containerView);
    }

    /** The screen the sheet is shown over (may be null), whether its height is fixed, and its look (2: a plain list sheet). */
    public org.telegram.ui.ActionBar.BaseFragment parentFragment;
    public boolean fixedHeight;
    public int sheetStyle;

    /** As below, over a screen, with a fixed height or not, in a look. */
    public ListBottomSheet(Context context, org.telegram.ui.ActionBar.BaseFragment parentFragment, boolean showTitle, boolean fixedHeight, int sheetStyle, ActionBarHost resourcesProvider) {
        this(context, resourcesProvider, showTitle);
        this.parentFragment = parentFragment;
        this.fixedHeight = fixedHeight;
        this.sheetStyle = sheetStyle;
    }

    /**
     * A sheet showing the adapter createAdapter makes in a list under a header with the title;
     * onLayoutChanged hears each layout of the list.
     */
    public ListBottomSheet(Context context, ActionBarHost resourcesProvider, boolean showTitle) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        rootLayout = new FrameLayout(context);
        containerView = new FrameLayout(context);
        containerView.setBackgroundColor(Theme.getColor(Theme.keyDialogBackground, resourcesProvider));
        rootLayout.addView(containerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerListView = new RecyclerListView(context) {
            @Override
            protected void onLayout(boolean changed, int l, int t, int r, int b) {
                super.onLayout(changed, l, t, r, b);
                onLayoutChanged();
            }
        };
        recyclerListView.setLayoutManager(new n0_2(recyclerListView));
        containerView.addView(recyclerListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        header = new SheetHeader(context, resourcesProvider);
        if (showTitle) {
            header.getSheetActionBar().setTitle(getTitle());
        }
        containerView.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.statusBarHeight + ActionBar.getCurrentActionBarHeight(), Gravity.TOP));
        setContentView(rootLayout);
        BaseListAdapter adapter = createAdapter(recyclerListView);
        if (adapter != null) {
            recyclerListView.setAdapter(new HeaderRowAdapter(adapter));
        }
    }

    /**
     * The sheet's adapter below one blank row (position 0) that keeps the first rows clear of the
     * header: the list's position p is the adapter's p - 1.
     */
    private final class HeaderRowAdapter extends g0_2 {
        private final g0_2 adapter;

        HeaderRowAdapter(g0_2 adapter) {
            this.adapter = adapter;
            adapter.observer = new h1_2() {
                public void F(int position, int count) { notifyDataSetChanged(); }
                public void z0(int position, int count) { notifyDataSetChanged(); }
                public void f1(int position, int count) { notifyDataSetChanged(); }
                public void h0(int fromPosition, int toPosition) { notifyDataSetChanged(); }
            };
        }

        @Override
        public int b() {
            return adapter.b() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? Integer.MIN_VALUE : adapter.getItemViewType(position - 1);
        }

        @Override
        public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == Integer.MIN_VALUE) {
                View space = new View(parent.getContext());
                space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.statusBarHeight + ActionBar.getCurrentActionBarHeight() + topPadding));
                return new c1_2(space);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(c1_2 holder, int position) {
            if (position > 0) {
                adapter.onBindViewHolder(holder, position - 1);
            }
        }
    }

    public abstract CharSequence getTitle();

    /** The adapter of the list; sheets without the list keep null. */
    public BaseListAdapter createAdapter(RecyclerListView listView) {
        return null;
    }

    /** Called after each layout of the list. */
    /** The bottom system inset (navigation bar or keyboard) the sheet last got. */
    public int bottomInset;

    public void onInsetsChanged(int bottomInset) {
        this.bottomInset = bottomInset;
        if (containerView != null) {
            containerView.requestLayout();
        }
    }

    public void onLayoutChanged() {
    }

    /** Re-reads the theme colours. */
    public void onThemeChanged() {
        setSheetBackgroundColor(Theme.getColor(Theme.keyDialogBackground, resourcesProvider));
    }

    public void setSheetBackgroundColor(int color) {
        containerView.setBackgroundColor(color);
    }

    /** Colours the system navigation bar while the sheet is shown. */
    public void setNavBarColor(int color) {
        if (getWindow() != null) {
            getWindow().setNavigationBarColor(color);
        }
    }
}
