package app.callbacks;

import org.telegram.ui.ActionBar.BaseFragment;

/** A list screen whose action bar shadow follows the list: shown once the list is scrolled. */
public class ScrollTrackingFragment extends BaseFragment {
    public org.telegram.ui.Components.RecyclerListView listView;
    public boolean scrolled;

    public void onListScrolled() {
        scrolled = listView != null && listView.canScrollVertically(-1);
    }
}
