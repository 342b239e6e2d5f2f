package org.telegram.ui.Wallet;

import org.telegram.ui.ActionBar.ActionBarHost;

/** Wallet texts: formatFee gives a transaction's network fee as shown ("Fee: 0.0051 TON"). */
public final class WalletTexts {
    private WalletTexts() {
    }

    public static CharSequence formatFee(int currentAccount, long feeNano, ActionBarHost resourcesProvider) {
        return org.telegram.messenger.LocaleController.formatString("WalletFee", null, com.rovegram.messenger.R.string.WalletFee, WalletState.formatAmount(feeNano, true));
    }
}
