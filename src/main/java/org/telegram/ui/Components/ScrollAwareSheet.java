package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A sheet whose header follows its list's scroll. */
public class ScrollAwareSheet extends FrameLayout {
    public RecyclerListView listView;
    public int listTop;

    public ScrollAwareSheet(Context context) {
        super(context);
    }

    public void onListScrolled() {
        if (listView != null && listView.getChildCount() > 0) {
            listTop = listView.getChildAt(0).getTop();
        }
        invalidate();
    }
}
