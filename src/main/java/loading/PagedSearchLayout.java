package loading;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.ItemListAdapter;

/** A search results page that loads its next page (loadMoreTask) when fewer than 10 rows remain below. */
public class PagedSearchLayout extends FrameLayout {
    public LoadMoreTask loadMoreTask;
    public ItemListAdapter adapter;
    public boolean hasMore;
    public boolean loading;

    public PagedSearchLayout(Context context) {
        super(context);
    }
}
