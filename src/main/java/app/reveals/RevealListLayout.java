package app.reveals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A paged list with a page indicator: the indicator follows the first visible row unless the
 * list is scrolling to a page by itself (autoScrolling).
 */
public class RevealListLayout extends FrameLayout {
    public boolean autoScrolling;
    public RecyclerView listView;
    public PageIndicator indicator;
    public int itemsPerPage = 1;

    public RevealListLayout(Context context) {
        super(context);
    }

    public int pageForPosition(int position) {
        return Math.max(0, position) / Math.max(1, itemsPerPage);
    }

    /** The adapter position of the first row still on screen, or 0. */
    public int firstVisiblePosition() {
        for (int i = 0; listView != null && i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (child.getBottom() > 0) {
                return Math.max(0, RecyclerView.R(child));
            }
        }
        return 0;
    }
}
