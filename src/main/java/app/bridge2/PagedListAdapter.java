package app.bridge2;

import org.telegram.ui.Components.ItemListAdapter;

/** A list adapter that asks for its next page through onLoadMore, one request at a time. */
public class PagedListAdapter extends ItemListAdapter {
    public Runnable onLoadMore;
    public boolean loading;
    public boolean endReached;

    public PagedListAdapter(Filler filler) {
        super(filler);
    }

    public void loadMore() {
        if (loading || endReached || onLoadMore == null) {
            return;
        }
        loading = true;
        onLoadMore.run();
    }
}
