package app.callbacks2;

import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.RecyclerListView;

/**
 * A list screen with dated sections: dateHeaderView follows the topmost section header row, and
 * floatingDateView shows while no header row is on screen.
 */
public class DatedListFragment extends BaseFragment {
    public RecyclerListView listView;
    public View floatingDateView;
    public View dateHeaderView;
    public boolean floatingVisible;
    public int topPadding;
}
