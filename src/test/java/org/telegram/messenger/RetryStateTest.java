/*
 * Tests three retry state holders whose states are plain ints set and checked directly. ProbeState
 * moves a pending token to active, backs off on failures with a floor and a cap, ignores results
 * for other tokens, and expires stale or malformed tokens. ServerBackoff does the same for a
 * pending deletion, with a one-week limit. SyncSlotState hands out one token per slot, and only a
 * still-valid token can publish on completion.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RetryStateTest {

    /**
     * A lower-case UUID; the upper-case copy used below is refused.
     */
    private static final String TOKEN = "0f8fad5b-d9cb-469f-a165-70867728950e";
    private static final long NOW = 1_000_000_000L;

    /**
     * recordPending moves the pending token to active (state 2 becomes 3); its second argument
     * becomes pendingBoot.
     */
    private static ProbeState pending() {
        ProbeState state = new ProbeState();
        state.state = 2;
        state.pendingToken = TOKEN;
        state.recordPending(NOW, 3, 77L);
        return state;
    }

    @Test
    public void probeFailuresBackOffAndSuccessConfirms() {
        ProbeState state = pending();
        assertEquals(3, state.state);
        assertEquals(TOKEN, state.activeToken);
        assertNull(state.pendingToken);
        assertEquals(3, state.pendingBoot);

        state.onAttemptFinished(false, TOKEN, 0L, NOW);
        assertEquals(NOW + 2000L, state.nextRetryAt);
        state.onAttemptFinished(false, TOKEN, 0L, NOW);
        // The delay doubles with each failure: 2000 ms, then 4000 ms.
        assertEquals(NOW + 4000L, state.nextRetryAt);
        // The floor wins over a shorter back-off.
        state.onAttemptFinished(false, TOKEN, NOW + 60_000L, NOW);
        assertEquals(NOW + 60_000L, state.nextRetryAt);
        for (int i = 0; i < 20; i++) {
            state.onAttemptFinished(false, TOKEN, 0L, NOW);
        }
        // 23 failures in all leave the count at 20, and the delay is capped at 300000 ms (five
        // minutes).
        assertEquals(20, state.failureCount);
        assertEquals(NOW + 300_000L, state.nextRetryAt);

        // A result for another token is ignored.
        state.onAttemptFinished(true, "7c9e6679-7425-40de-944b-e07fc1f90ae7", 0L, NOW);
        assertEquals(3, state.state);
        // A success for the active token moves to state 4, clears the token and resets the count.
        state.onAttemptFinished(true, TOKEN, 0L, NOW);
        assertEquals(4, state.state);
        assertNull(state.activeToken);
        assertEquals(0, state.failureCount);
    }

    @Test
    public void probeDropsStaleOrInvalidTokens() {
        ProbeState aged = pending();
        // 604800000 ms is seven days after the pending time, so the token expires and the state
        // becomes 5.
        aged.expireIfStale(NOW + 604_800_000L);
        assertEquals(5, aged.state);
        assertNull(aged.activeToken);

        ProbeState ahead = pending();
        // A recorded time more than 300000 ms ahead of the clock also counts as stale.
        ahead.expireIfStale(NOW - 300_001L);
        assertEquals(5, ahead.state);

        ProbeState invalid = new ProbeState();
        invalid.state = 2;
        invalid.pendingToken = TOKEN.toUpperCase();
        // The upper-case token fails validation, so the state goes straight to 5 and nothing is
        // kept pending.
        invalid.recordPending(NOW, 1, 1L);
        assertEquals(5, invalid.state);
        assertFalse(invalid.hasPending);
    }

    @Test
    public void serverBackoffCapsRetryAtOneWeekAfterFailure() {
        ServerBackoff backoff = new ServerBackoff();
        backoff.mode = 3;
        backoff.pendingId = TOKEN;
        backoff.pendingStarted = NOW;
        backoff.recordResult(false, TOKEN, 0L, NOW);
        // The first failure sets the next deletion 2000 ms out, and it is due from exactly that
        // time.
        assertEquals(NOW + 2000L, backoff.deleteNext);
        assertFalse(backoff.isDeletionDue(NOW + 1999L));
        assertTrue(backoff.isDeletionDue(NOW + 2000L));
        backoff.recordResult(false, TOKEN, NOW + 700_000_000L, NOW);
        // A 700000000 ms floor is cut back to one week, 604800000 ms after the failure.
        assertEquals(NOW + 604_800_000L, backoff.deleteNext);
        backoff.recordResult(true, TOKEN, 0L, NOW);
        assertEquals(5, backoff.mode);

        ServerBackoff stale = new ServerBackoff();
        stale.mode = 3;
        stale.pendingId = "not-a-key";
        stale.pendingStarted = NOW;
        // A pending id that is not a UUID is never due and moves the mode to 6.
        assertFalse(stale.isDeletionDue(NOW));
        assertEquals(6, stale.mode);
    }

    @Test
    public void syncSlotTokenGuardsCompletion() {
        SyncSlotState slot = new SyncSlotState();
        slot.state = 1;
        long token = slot.acquireToken();
        assertEquals(1L, token);
        // The first token is 1; asking again while it is held returns 0.
        assertEquals(0L, slot.acquireToken());
        assertTrue(slot.isValid(token));
        assertTrue(slot.complete(token, true));
        // Completing with success moves the slot to state 6 and ends it.
        assertEquals(6, slot.getState());
        assertFalse(slot.isActive());

        SyncSlotState failed = new SyncSlotState();
        failed.state = 1;
        long second = failed.acquireToken();
        failed.markError();
        assertEquals(7, failed.getState());
        // markError moves the slot to 7 and invalidates the outstanding token.
        assertFalse(failed.isValid(second));
        // The slot still ends through the deadline match, but nothing is published.
        assertFalse(failed.complete(second, true));
        assertFalse(failed.isActive());
        assertEquals(7, failed.getState());

        SyncSlotState syncing = new SyncSlotState();
        syncing.state = 1;
        long third = syncing.acquireToken();
        syncing.beginSync();
        assertEquals(4, syncing.getState());
        // beginSync moves to state 4 and invalidates the token, and endSync returns to state 1.
        assertFalse(syncing.isValid(third));
        syncing.endSync();
        assertEquals(1, syncing.getState());

        SyncSlotState scheduled = new SyncSlotState();
        scheduled.schedule(2, 90_000_000L, 10L, true);
        // The 90000000 ms asked for becomes one day, 86400000 ms, from time 10.
        assertEquals(10L + 86_400_000L, scheduled.deadline);
        assertTrue(scheduled.checkDeadline(10L));
        // checkDeadline is true before the deadline and false once it is reached, after which the
        // slot is inactive.
        assertFalse(scheduled.checkDeadline(10L + 86_400_000L));
        assertFalse(scheduled.isActive());
    }
}
