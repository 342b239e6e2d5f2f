package org.telegram.ui.Components;

import android.view.View;

/**
 * Adapter of a view pager: e() pages, d(position) makes a page's view, b binds a view to a page,
 * g(position) is the page's tab title (none by default) and h(position) its view type (0 by default).
 */
public abstract class e71 {
    public abstract int e();

    public abstract View d(int position);

    public void b(View view, int position, int viewType) {
    }

    public CharSequence g(int position) {
        return null;
    }

    public int h(int position) {
        return 0;
    }
}
