package fragments;

import org.telegram.ui.ActionBar.BaseFragment;

/** A wallet screen that shows option popups over its links (ui.Wallet.ActionLinkSpan kind 1). */
public class WalletFragment extends BaseFragment {
}
