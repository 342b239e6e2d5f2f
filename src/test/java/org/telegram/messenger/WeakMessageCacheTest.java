/*
 * Checks that WeakMessageCache keeps a static map of messages bounded at 128 entries, evicting the
 * least recently used, and that its entries expire with main looper time. The key joins account 1,
 * dialog 42, the peer's channel 5 and the message id, as in "1:42:5:1". The map is static and
 * outlives a test, so the test clears it at both start and end.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class WeakMessageCacheTest {
    private static MessageObject message(int id) {
        TLRPC.Message m = new TLRPC.TL_message();
        m.id = id;
        m.peer_id = new TLRPC.TL_peerChannel();
        m.peer_id.channel_id = 5;
        return new MessageObject(1, m, false, false);
    }

    /** Keeps the 128 most recently used messages under acct:peer:channel:msg, and drops all after 15 minutes. */
    @Test
    public void keepsTheRecentMessagesAndDropsThemWhenExpired() {
        WeakMessageCache.cache.clear();
        List<MessageObject> held = new ArrayList<>();
        for (int id = 1; id <= 129; id++) {
            held.add(message(id));
            WeakMessageCache.put(1, 42, held.get(id - 1));
            // Reading message 1 right after message 2 is put makes message 2 the least recently
            // used, so the 129th put evicts message 2 and keeps message 1, as the asserts below
            // check.
            if (id == 2) {
                WeakMessageCache.cache.get("1:42:5:1");
            }
        }
        assertEquals(128, WeakMessageCache.cache.size());
        assertTrue(WeakMessageCache.cache.containsKey("1:42:5:1"));
        assertFalse(WeakMessageCache.cache.containsKey("1:42:5:2"));

        // Advancing the main looper by 15 minutes lets the expiry run, so the next put leaves only
        // its own entry.
        ShadowLooper.idleMainLooper(15, TimeUnit.MINUTES);
        WeakMessageCache.put(1, 42, held.get(0));
        assertEquals(1, WeakMessageCache.cache.size());
        WeakMessageCache.cache.clear();
    }
}
