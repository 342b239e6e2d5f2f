package panel;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen made of panels; its items belong to its account. */
public abstract class PanelFragment extends BaseFragment {

    public static int accountOf(PanelFragment fragment) {
        return fragment.currentAccount;
    }
}
