package loading;

/** Loads the next page of a PagedSearchLayout, unless a page is on its way. */
public final class LoadMoreTask implements Runnable {
    public final PagedSearchLayout layout;
    public final Runnable load;

    public LoadMoreTask(PagedSearchLayout layout, Runnable load) {
        this.layout = layout;
        this.load = load;
    }

    @Override
    public void run() {
        if (layout.hasMore && !layout.loading) {
            layout.loading = true;
            load.run();
        }
    }
}
