/*
 * Drives GiftItemClickHandler.onItemClick against a FeatureFlag presenter whose action, message,
 * cell and three-row item list come from presenter(). Each test clicks a row position and checks
 * what the click wrote back into the presenter and its TLRPC action. Position 1 flips the star
 * gift's hidden name, position 2 handles the upgrade toggle, and position 3 swaps a premium gift
 * between its stars price and its store price. All state lives on the presenter and the action, so
 * repeated clicks on one handler build on each other.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.search.GiftPriceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Cells.s0_2;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;

@RunWith(RobolectricTestRunner.class)
public class GiftItemClickHandlerTest {

    /**
     * Builds the presenter each test needs: the given action, an empty MessageObject as
     * scrollView, a cell on the Robolectric application, and an adapter that fills rows of types
     * 1, 2 and 3.
     */
    private static FeatureFlag presenter(TLRPC.MessageAction action) {
        FeatureFlag presenter = new FeatureFlag();
        presenter.action = action;
        presenter.scrollView = new MessageObject(0, new TLRPC.Message(), false, false);
        presenter.cell = new s0_2(RuntimeEnvironment.getApplication());
        presenter.themeRetriever = new ItemListAdapter((items, adapter) -> {
            items.add(new ItemHolder(1));
            items.add(new ItemHolder(2));
            items.add(new ItemHolder(3));
        });
        return presenter;
    }

    @Test
    public void upgradeRowSetsActionFromTheValueBeforeTheFlip() {
        TLRPC.TL_messageActionStarGift action = new TLRPC.TL_messageActionStarGift();
        FeatureFlag presenter = presenter(action);
        presenter.upgradeable = new TL_stars.StarGift();
        presenter.upgradeable.upgrade_stars = 50;
        presenter.upgradeable.convert_stars = 20;
        presenter.upgradeIncluded = true;
        TL_stars.StarGift gift = new TL_stars.StarGift();
        gift.can_upgrade = false;
        int[] states = new int[1];
        presenter.stateListener = () -> states[0]++;
        GiftItemClickHandler handler = new GiftItemClickHandler(presenter, false, false, gift, null);

        // First click with the upgrade included: upgraded turns true and the action becomes
        // upgradeable, with both star counts left at 0.
        handler.onItemClick(2, null);
        assertTrue(presenter.upgraded);
        assertTrue(action.can_upgrade);
        assertEquals(0, action.upgrade_stars);
        assertEquals(0, action.convert_stars);

        // The second click turns can_upgrade back off and copies convert_stars (20); by now the
        // state listener has fired once per click.
        handler.onItemClick(2, null);
        assertFalse(action.can_upgrade);
        assertEquals(20, action.convert_stars);
        assertEquals(2, states[0]);

        // With the upgrade no longer included, the next click copies upgrade_stars (50) and forces
        // the message to redraw.
        presenter.upgradeIncluded = false;
        handler.onItemClick(2, null);
        assertEquals(50, action.upgrade_stars);
        assertTrue(presenter.scrollView.forceUpdate);
    }

    @Test
    public void upgradeRowInPreviewOnlyAlternatesTheShake() {
        TLRPC.TL_messageActionStarGift action = new TLRPC.TL_messageActionStarGift();
        FeatureFlag presenter = presenter(action);
        // The true second argument puts the handler in preview mode, where the upgrade row only
        // sets daysRemaining to -4 and leaves upgraded and the action untouched.
        new GiftItemClickHandler(presenter, true, false, null, null).onItemClick(2, null);
        assertEquals(-4f, presenter.daysRemaining, 0f);
        assertFalse(presenter.upgraded);
        assertFalse(action.can_upgrade);
    }

    @Test
    public void nameRowFlipsHiddenAndPriceRowSwitchesStarsAndStorePrice() {
        TLRPC.TL_messageActionStarGift gift = new TLRPC.TL_messageActionStarGift();
        FeatureFlag named = presenter(gift);
        new GiftItemClickHandler(named, false, false, null, null).onItemClick(1, null);
        assertTrue(gift.name_hidden);

        TLRPC.TL_messageActionGiftPremium premium = new TLRPC.TL_messageActionGiftPremium();
        FeatureFlag presenter = presenter(premium);
        GiftPriceInfo price = new GiftPriceInfo();
        price.currency = "USD";
        price.amount = 12990000;
        price.starsAmount = 1500;
        price.storeProduct = "gift_premium_3";
        GiftItemClickHandler handler = new GiftItemClickHandler(presenter, false, false, null, price);

        // The first price-row click switches to the stars price: currency XTR and amount 1500,
        // taken from starsAmount.
        handler.onItemClick(3, null);
        assertEquals("XTR", premium.currency);
        assertEquals(1500, premium.amount);
        // The second click goes back to the store price; the stored amount 12990000 shows as 1299,
        // so it is divided by 10000.
        handler.onItemClick(3, null);
        assertEquals("USD", premium.currency);
        assertEquals(1299, premium.amount);

        // Position 4 leaves the currency alone, while position 2 with toggleBool set switches it
        // to stars again.
        handler.onItemClick(4, null);
        assertEquals("USD", premium.currency);
        presenter.toggleBool = true;
        handler.onItemClick(2, null);
        assertEquals("XTR", premium.currency);
    }
}
