/*
 * A frame whose children are the pages; only the child at currentPage shows.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Pages side by side, one shown at a time (currentPage). */
public class PagerView extends FrameLayout {
    public int currentPage;

    public PagerView(Context context) {
        super(context);
    }

    /**
     * Makes the child at page visible and every other child GONE; a page out of range hides them
     * all.
     */
    public void setCurrentPage(int page) {
        currentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(i == page ? VISIBLE : GONE);
        }
    }
}
