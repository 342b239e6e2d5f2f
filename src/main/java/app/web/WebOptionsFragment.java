package app.web;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;

/** The settings screen of web pages; a row whose object is an action runs it when tapped. */
public class WebOptionsFragment extends BaseFragment {
    public ItemListAdapter listView;

    public static void onItemClicked(WebOptionsFragment fragment, int position) {
        ItemHolder item = fragment.listView == null ? null : fragment.listView.getItem(position - 1);
        if (item != null && item.object instanceof Runnable) {
            ((Runnable) item.object).run();
        }
    }
}
