package app.callbacks2;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;

/** A screen listing options; a row whose object is an action runs it when tapped. */
public class OptionsListFragment extends BaseFragment {
    public ItemListAdapter listView;

    public static void onItemClicked(OptionsListFragment fragment, int position) {
        ItemHolder item = fragment.listView == null ? null : fragment.listView.getItem(position - 1);
        if (item != null && item.object instanceof Runnable) {
            ((Runnable) item.object).run();
        }
    }
}
