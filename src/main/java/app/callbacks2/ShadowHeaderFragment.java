package app.callbacks2;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.RecyclerListView;

import app.ui.animation.ProgressAnimator;
import org.telegram.ui.ActionBar.SimpleActionBar;

/** A list screen whose top bar shows while the list is scrolled or a search is open. */
public class ShadowHeaderFragment extends BaseFragment {
    public RecyclerListView listView;
    public ProgressAnimator topAnimator;
    public SimpleActionBar simpleActionBar;

    public static SimpleActionBar getSimpleActionBar(ShadowHeaderFragment fragment) {
        return fragment.simpleActionBar;
    }
}
