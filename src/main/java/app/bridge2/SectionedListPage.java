package app.bridge2;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A sectioned list page of a panel with tabs: the tab of the section under the pinned position
 * is selected while the list scrolls. A negative topOffset pins by the layout manager instead.
 */
public class SectionedListPage extends FrameLayout {
    public float topOffset;
    public PanelListView listView;
    public SectionedAdapter adapter;
    public PanelContainer panel;
    public v4.a0_2 layoutManager;
    public SectionTabs tabsView;
    public SearchBar searchBar;

    public SectionedListPage(Context context) {
        super(context);
    }
}
