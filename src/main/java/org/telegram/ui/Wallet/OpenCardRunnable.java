/*
 * Opens a WalletScreen2 for a card's address, pushed from the given fragment and using that
 * fragment's current account. Both kind branches perform the same steps, so the kind does not
 * change the result.
 */
package org.telegram.ui.Wallet;

import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;

public final class OpenCardRunnable implements Runnable {
    public final int kind;
    public final BaseFragment fragment;
    public final TL_wallet.card card;

    public OpenCardRunnable(BaseFragment baseFragment, TL_wallet.card card, int kind) {
        this.kind = kind;
        fragment = baseFragment;
        this.card = card;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                BaseFragment fragment = this.fragment;
                int currentAccount = fragment.getCurrentAccount();
                String address = card.address;
                // The address is passed to the new screen without any check, and the screen is
                // pushed through presentFragment.
                fragment.presentFragment(new WalletScreen2(currentAccount, address));
                return;
            }
            default: {
                BaseFragment fragment = this.fragment;
                int currentAccount = fragment.getCurrentAccount();
                String address = card.address;
                fragment.presentFragment(new WalletScreen2(currentAccount, address));
                return;
            }
        }
    }
}
