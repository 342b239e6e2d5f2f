package app.callbacks2;

import org.telegram.ui.ActionBar.BaseFragment;

/** The screen listing a peer's saved gifts. */
public class GiftListFragment extends BaseFragment {
}
