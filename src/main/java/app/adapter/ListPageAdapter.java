package app.adapter;

/** The rows of a list page. */
public class ListPageAdapter {
    public final ListPage page;

    public ListPageAdapter(ListPage page) {
        this.page = page;
    }
}
