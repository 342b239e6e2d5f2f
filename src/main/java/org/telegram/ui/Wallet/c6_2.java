package org.telegram.ui.Wallet;

import org.telegram.ui.ActionBar.ActionBarHost;

/** Wallet texts: u0 is a transaction's network fee as shown ("Fee: 0.0051 TON"). */
public final class c6_2 {
    private c6_2() {
    }

    public static CharSequence u0(int currentAccount, long feeNano, ActionBarHost resourcesProvider) {
        return org.telegram.messenger.LocaleController.formatString("WalletFee", null, com.rovegram.messenger.R.string.WalletFee, WalletState.formatAmount(feeNano, true));
    }
}
