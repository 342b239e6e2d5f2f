/*
 * Drives a ButtonHolder with three gift slots through StarGiftClickHandler in two modes. Mode 4
 * handles the start button and submits the filled slots' gifts to the holder's delegate. Mode 9
 * handles a slot: it opens the gift picker for an empty slot or clears a filled one. The delegate
 * and picker lambdas keep the ResultCallback3 they receive, so the tests can answer later with a
 * gift of their choosing.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.tl.TL_stars;

@RunWith(RobolectricTestRunner.class)
public class StarGiftClickHandlerTest {

    private static TL_stars.StarGift gift(String title, int num) {
        TL_stars.StarGift gift = new TL_stars.StarGift();
        gift.title = title;
        gift.num = num;
        return gift;
    }

    @Test
    public void startSubmitsFilledSlotsOnceAndTitlesTheFirst() {
        ButtonHolder holder = new ButtonHolder(RuntimeEnvironment.getApplication(), 3);
        // With two gifts submitted, the 500 entry shows as "50%".
        holder.successChances = new int[]{250, 500};
        ArrayList<ArrayList<TL_stars.StarGift>> submitted = new ArrayList<>();
        ResultCallback3[] done = new ResultCallback3[1];
        holder.delegate = (gifts, onResult, onError) -> {
            submitted.add(gifts);
            done[0] = onResult;
        };
        StarGiftClickHandler start = new StarGiftClickHandler(holder, 4);

        // With every slot empty, nothing is submitted and no progress starts.
        start.onClick(holder.startButton);
        assertTrue(submitted.isEmpty());
        assertFalse(holder.inProgress);

        TL_stars.StarGift cap = gift("Cap", 12345);
        TL_stars.StarGift ring = gift("Ring", 7);
        // Slot 0 stays empty, so only the filled slots are sent, in slot order.
        holder.slots[1].setGift(cap, false);
        holder.slots[2].setGift(ring, false);
        start.onClick(holder.startButton);
        // The second click comes while the first request is in progress, so it submits nothing
        // more.
        start.onClick(holder.startButton);

        assertEquals(1, submitted.size());
        assertEquals(Arrays.asList(cap, ring), submitted.get(0));
        assertTrue(holder.inProgress);
        // The title uses the first gift, with its number grouped: 12345 shows as "12,345".
        assertEquals("Cap #12,345", holder.titleView.getText().toString());
        assertEquals("Success chance: 50%", holder.chanceView.getText().toString());
        assertFalse(holder.slots[0].isClickable());

        TL_stars.StarGift made = gift("Crown", 1);
        // Answering the request ends progress and keeps the resulting gift; a start click after
        // that submits nothing.
        done[0].onResult(made);
        assertFalse(holder.inProgress);
        assertSame(made, holder.resultGift);
        start.onClick(holder.startButton);
        assertEquals(1, submitted.size());
    }

    @Test
    public void slotClickPicksIntoEmptySlotsAndClearsFilledOnes() {
        ButtonHolder holder = new ButtonHolder(RuntimeEnvironment.getApplication(), 3);
        ArrayList<Boolean> firstFlags = new ArrayList<>();
        ResultCallback3[] picked = new ResultCallback3[1];
        // first is true for the first pick and false once a slot already holds a gift.
        holder.giftPicker = (onPicked, first) -> {
            firstFlags.add(first);
            picked[0] = onPicked;
        };
        StarGiftClickHandler slot = new StarGiftClickHandler(holder, 9);

        slot.onClick(holder.slots[1]);
        TL_stars.StarGift gift = gift("Cap", 1);
        picked[0].onResult(gift);
        assertSame(gift, holder.slots[1].gift);
        slot.onClick(holder.slots[2]);
        assertEquals(Arrays.asList(true, false), firstFlags);

        // A filled slot is cleared without opening the picker, so firstFlags stays at two entries.
        slot.onClick(holder.slots[1]);
        assertEquals(null, holder.slots[1].gift);
        assertEquals(2, firstFlags.size());
    }
}
