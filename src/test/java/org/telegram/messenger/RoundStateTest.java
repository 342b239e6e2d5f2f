/*
 * Drives a RoundState through timed update calls and checks which state each tick reports, the
 * counters it keeps, and the limits that its constructor and advanceTo enforce. Each update takes
 * the current source, the ad fill state, three flags and a time in milliseconds, and the tests
 * only ever move time forward.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ad viewability round state. */
public class RoundStateTest {
    /**
     * One source shared by every round; a RoundSource that differs only in its third value counts
     * as another chat.
     */
    private static final RoundSource SOURCE = new RoundSource(1, 0, -100, 5, 42);

    @Test
    public void channelRoundBridgesUntilVerifiedThenWaitsTheDwell() {
        // A channel round starting at 1000 and ending 900000 ms later, the longest lifetime the
        // constructor accepts, since 900001 is rejected below.
        RoundState round = new RoundState(DialogSourceType.CHANNEL, SOURCE, 1000, 1000 + 900000);
        assertEquals(RoundState.IDLE, round.update(SOURCE, AdFillState.PENDING, true, false, true, 1000));
        assertEquals(RoundState.CHANNEL_BRIDGE, round.update(SOURCE, AdFillState.FILLED, true, false, true, 1500));
        // When the fourth argument turns true at 2500 the round leaves the bridge for IDLE, and
        // PRIMARY only follows on the tick at 3000.
        assertEquals(RoundState.IDLE, round.update(SOURCE, AdFillState.FILLED, true, true, true, 2500));
        assertEquals(RoundState.PRIMARY, round.update(SOURCE, AdFillState.FILLED, true, true, true, 3000));
        // Three changes so far: IDLE to CHANNEL_BRIDGE, back to IDLE, then PRIMARY; the first IDLE
        // report is not counted as a change.
        assertEquals(3, round.changeCount);
        // another chat ends the round
        assertEquals(RoundState.IDLE, round.update(new RoundSource(1, 0, -101, 5, 42), AdFillState.FILLED, true, true, true, 3100));
        assertTrue(round.finished);
        assertEquals(4, round.changeCount);
    }

    @Test
    public void searchRoundIsLateOnlyForAnAdFilledAfterTheGrace() {
        RoundState round = new RoundState(DialogSourceType.SEARCH, SOURCE, 0, 900000);
        assertEquals(RoundState.PRIMARY, round.update(SOURCE, AdFillState.EMPTY, true, false, true, 1000));
        // By 9000 ms with no ad the search round has passed its grace and sets searchTimedOut, yet
        // it still reports PRIMARY; lateTimeout needs a fill.
        assertEquals(RoundState.PRIMARY, round.update(SOURCE, AdFillState.EMPTY, true, false, true, 9000));
        assertTrue(round.searchTimedOut);
        assertFalse(round.lateTimeout);
        round.update(SOURCE, AdFillState.FILLED, true, false, true, 9500);
        assertTrue(round.lateTimeout);
        // After the late fill, the next tick reports IDLE.
        assertEquals(RoundState.IDLE, round.update(SOURCE, AdFillState.EMPTY, true, false, true, 9600));
        // a fill first seen on the tick that passes the grace is late too
        RoundState firstTick = new RoundState(DialogSourceType.SEARCH, SOURCE, 0, 900000);
        firstTick.update(SOURCE, AdFillState.FILLED, true, false, true, 9000);
        assertTrue(firstTick.lateTimeout);
    }

    @Test
    public void lifetimeAndMonotonicTimeAreEnforced() {
        // A lifetime over 900000 ms and a zero-length one, with the end equal to the start, are
        // both rejected.
        assertThrows(IllegalArgumentException.class, () -> new RoundState(DialogSourceType.BOT, SOURCE, 0, 900001));
        assertThrows(IllegalArgumentException.class, () -> new RoundState(DialogSourceType.BOT, SOURCE, 10, 10));
        RoundState round = new RoundState(DialogSourceType.BOT, SOURCE, 100, 200);
        round.advanceTo(150);
        // Time may not go backwards: 149 after 150 throws.
        assertThrows(IllegalArgumentException.class, () -> round.advanceTo(149));
        // Reaching the end time 200 finishes the round.
        round.advanceTo(200);
        assertTrue(round.finished);
    }
}
