package app.bridge2;

import android.content.Context;
import android.widget.FrameLayout;

/** A paged list page of a panel: more rows load as the end comes near. */
public class SimpleListPage extends FrameLayout {
    public PagedListAdapter adapter;
    public PanelContainer panel;
    public PanelListView listView;
    public SearchBar searchBar;
    public v4.a0_2 layoutManager;

    public SimpleListPage(Context context) {
        super(context);
    }
}
