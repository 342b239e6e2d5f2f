package app.callbacks2;

import org.telegram.ui.ActionBar.BaseFragment;

/** The account's stars balance screen. */
public class BalanceFragment extends BaseFragment {
}
