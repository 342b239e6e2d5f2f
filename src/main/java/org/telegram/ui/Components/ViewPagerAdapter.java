package org.telegram.ui.Components;

import android.view.View;

/**
 * Adapter of a view pager: getCount() pages, createView(position) makes a page's view, bindView
 * binds a view to a page, getPageTitle(position) is the page's tab title (none by default) and
 * getItemViewType(position) its view type (0 by default).
 */
public abstract class ViewPagerAdapter {
    public abstract int getCount();

    public abstract View createView(int position);

    public void bindView(View view, int position, int viewType) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public int getItemViewType(int position) {
        return 0;
    }
}
