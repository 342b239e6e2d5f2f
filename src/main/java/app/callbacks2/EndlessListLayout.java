package app.callbacks2;

import android.content.Context;
import android.widget.FrameLayout;

/** A list that loads more (loadMoreRunnable) each time it cannot scroll further down. */
public class EndlessListLayout extends FrameLayout {
    public app.search.LoadMoreRunnable loadMoreRunnable;

    public EndlessListLayout(Context context) {
        super(context);
    }
}
