package org.telegram.ui.Wallet;

import org.telegram.ui.ActionBar.BaseFragment;

/** A wallet screen: holds the request whose pictures it shows. */
public class WalletScreen extends BaseFragment {
    public WalletRequest2 request;
}
