package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.callbacks2.TabsLayout;
import app.chat.tasks.TabsCallback;

/**
 * A layout holding a list with a tabbed panel under it that can be slid open over the list
 * (expanded; the tabs show while it is). The list and tabs are attached by the screen; insets are set by the screen
 * (commonInsetsManagedExternally).
 */
public class SlidingLayout extends FrameLayout {
    public boolean expanded;
    public boolean commonInsetsManagedExternally;
    public Object geometry;
    public int insetTop;
    public int insetBottom;
    public RecyclerListView listView;
    public animation.AnimationListener listener;
    public TabsLayout tabsLayout;
    public PagerView viewPager;
    public TabsCallback tabsCallback;
    public View tabsView;

    public SlidingLayout(Context context) {
        super(context);
    }

    public void setCommonInsetsManagedExternally(boolean value) {
        commonInsetsManagedExternally = value;
    }

    /** What tells the layout its sizes (kept for it). */
    public void setGeometry(Object geometry) {
        this.geometry = geometry;
    }

    /** Offsets of the content from the layout's top and bottom edges (negative: the content reaches past them). */
    public void setInsets(int top, int bottom) {
        insetTop = top;
        insetBottom = bottom;
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
    }

    /** Puts the list in; the listener hears the slide offset (onSlideOffset). */
    public void attachList(RecyclerListView listView, animation.AnimationListener listener) {
        this.listView = listView;
        this.listener = listener;
        addView(listView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void attachTabs(TabsLayout tabsLayout, PagerView viewPager, TabsCallback callback) {
        this.tabsLayout = tabsLayout;
        this.viewPager = viewPager;
        this.tabsCallback = callback;
    }

    public void setTabsView(View tabsView) {
        this.tabsView = tabsView;
        if (tabsView.getParent() == null) {
            addView(tabsView);
        }
        tabsView.setVisibility(expanded ? VISIBLE : GONE);
    }

    /** Slides the panel open. */
    public void expand() {
        setExpanded(true);
    }

    public void setExpanded(boolean expanded) {
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        if (tabsView != null) {
            tabsView.setVisibility(expanded ? VISIBLE : GONE);
        }
        if (listener != null) {
            listener.onSlideOffset(expanded ? 1f : 0f, 0);
        }
        if (tabsCallback != null) {
            tabsCallback.run();
        }
    }

    public boolean isOpen() {
        return expanded;
    }

    /** Whether (x, y) falls on the panel (the tabs and the pages under them). */
    public boolean isTouchInside(float x, float y) {
        return tabsView != null && y >= tabsView.getY();
    }
}
