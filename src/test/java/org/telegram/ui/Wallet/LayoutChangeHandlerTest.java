/*
 * Checks that LayoutChangeHandler with selector 0 relays out a CardContainer and clears the card's
 * laidOut flag only when the view's width or height changes, not when the view only moves.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LayoutChangeHandlerTest {
    @Test
    public void onlyASizeChangeRelaysOutTheCards() {
        int[] relayouts = new int[1];
        CardContainer container = new CardContainer() {
            @Override
            public void relayout() {
                relayouts[0]++;
            }
        };
        CardItem card = new CardItem();
        card.laidOut = true;
        container.cards.put("a", card);
        LayoutChangeHandler handler = new LayoutChangeHandler(container, 0);
        // The view moves from (0,0) to (10,10) but stays 100 by 50, so nothing is done.
        handler.onLayoutChange(null, 10, 10, 110, 60, 0, 0, 100, 50);
        assertEquals(0, relayouts[0]);
        assertTrue(card.laidOut);
        // The height goes from 50 to 80, giving one relayout, and the card must be laid out again.
        handler.onLayoutChange(null, 0, 0, 100, 80, 0, 0, 100, 50);
        assertEquals(1, relayouts[0]);
        assertFalse(card.laidOut);
    }
}
