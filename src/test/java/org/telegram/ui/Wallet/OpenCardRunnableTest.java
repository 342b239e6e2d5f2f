/*
 * Checks that OpenCardRunnable with selector 1 presents, from the given fragment, a new
 * WalletScreen2 for the card's address, on that fragment's account and with no user.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.BaseFragment;

@RunWith(RobolectricTestRunner.class)
public class OpenCardRunnableTest {
    @Test
    public void opensTheCardsAddressOnTheFragmentsAccount() {
        BaseFragment[] shown = new BaseFragment[1];
        // Overrides presentFragment to capture the new screen instead of navigating to it.
        BaseFragment fragment = new BaseFragment() {
            @Override
            public boolean presentFragment(BaseFragment f) {
                shown[0] = f;
                return true;
            }
        };
        // A non-zero account makes it visible that the new screen takes over the fragment's
        // account.
        fragment.currentAccount = 2;
        TL_wallet.card card = new TL_wallet.card();
        card.address = "EQabc";
        new OpenCardRunnable(fragment, card, 1).run();
        WalletScreen2 screen = (WalletScreen2) shown[0];
        assertEquals("EQabc", screen.address);
        assertEquals(2, screen.getCurrentAccount());
        assertNull(screen.user);
    }
}
