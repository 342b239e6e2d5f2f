/*
 * Tests NotificationObserver in its two modes. In the first it holds a PeerState and, on a
 * notification, finishes that peer's pending save entries and deletes their stored keys. In the
 * second it holds a ResultCallback3 and a notification id and passes on the arguments only of
 * notifications with that id.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Batch-save relays: kind 0 ends an account's saved entries once its state loaded; other kinds forward one notification id. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class NotificationObserverTest {

    @Test
    public void loadedStateFinishesEntriesAndDropsTheStoredList() {
        PeerState peer = LinkmeSaveTasks.open(0);
        MediaEntry entry = new MediaEntry();
        entry.source = "5_10";
        boolean[] told = new boolean[2];
        entry.listener = (success, failed) -> {
            told[0] = true;
            told[1] = failed;
        };
        // The entry key matches the one stored in the preferences below, so the test can check
        // that finishing removes both.
        peer.entries.put("5_10", entry);
        // Both keys are written so the test can assert that finishing the peer deletes the list
        // and its recovery copy.
        MessagesController.getInstance(0).getMainPreferences().edit().putString("rove_save_tasks_v1", "[\"5_10\"]").putString("rove_save_tasks_v1_recovery", "x").commit();

        // This observer holds a different PeerState, so the peer under test keeps its entry.
        new NotificationObserver(0, new PeerState(0), 0).didReceivedNotification(1, 0, new Object[0]);
        assertEquals(1, peer.entries.size());

        // Only the observer that holds this peer marks it loaded, empties its entries and tells
        // each listener.
        new NotificationObserver(0, peer, 0).didReceivedNotification(1, 0, new Object[0]);
        assertTrue(peer.isLoaded);
        assertTrue(peer.entries.isEmpty());
        // The listener must have been called and told the entry failed.
        assertTrue(told[0] && told[1]);
        assertFalse(MessagesController.getInstance(0).getMainPreferences().contains("rove_save_tasks_v1"));
        assertFalse(MessagesController.getInstance(0).getMainPreferences().contains("rove_save_tasks_v1_recovery"));
    }

    @Test
    public void forwardsOnlyItsNotificationId() {
        Object[][] got = new Object[1][];
        ResultCallback3 callback = result -> got[0] = (Object[]) result;
        // The observer listens for id 7.
        NotificationObserver observer = new NotificationObserver(7, callback, 1);
        // Id 8 does not match 7, so the callback is never called.
        observer.didReceivedNotification(8, 0, new Object[]{"other"});
        assertEquals(null, got[0]);
        observer.didReceivedNotification(7, 0, new Object[]{"mine"});
        assertArrayEquals(new Object[]{"mine"}, got[0]);
    }
}
