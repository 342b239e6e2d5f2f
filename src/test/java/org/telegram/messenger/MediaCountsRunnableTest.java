/*
 * Tests MediaCountsRunnable, which produces per-type media counts for a dialog or topic and
 * reports them through notification 34 on account 0. The fake MessagingServer answers
 * getSearchCounters with 10 plus each filter's position. Rows are seeded with plain SQL. load runs
 * the runnable on the storage queue and waits for the post, and storedCount reads back what was
 * cached. tearDown resets the server handlers and removes the observer, so later tests start
 * without them.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class MediaCountsRunnableTest {

    private final MediaDataController controller = MediaDataController.getInstance(0);
    /**
     * Appended inside synchronized (requests) in the server handler, and read by the tests after
     * load returns.
     */
    private final List<TLRPC.TL_messages_getSearchCounters> requests = new ArrayList<>();
    private final List<Object[]> posted = new ArrayList<>();
    private final NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> posted.add(args);

    @After
    public void tearDown() {
        MessagingServer.reset();
        NotificationCenter.getInstance(0).removeObserver(observer, 34);
    }

    private void sql(String query) throws Exception {
        controller.getMessagesStorage().database.executeFast(query).stepThis().dispose();
    }

    /**
     * Registers a handler that records each request and answers with one counter per filter: 10
     * for the first filter, 11 for the second, and so on. A returned count therefore tells which
     * filter position produced it.
     */
    private void answerCounters() {
        MessagingServer.handle(TLRPC.TL_messages_getSearchCounters.class, (account, req) -> {
            synchronized (requests) {
                requests.add(req);
            }
            Vector res = new Vector();
            for (TLRPC.MessagesFilter filter : req.filters) {
                TLRPC.TL_messages_searchCounter counter = new TLRPC.TL_messages_searchCounter();
                counter.filter = filter;
                counter.count = 10 + req.filters.indexOf(filter);
                res.objects.add(counter);
            }
            return res;
        });
    }

    /** Runs a count load on the storage queue, as the controller does, and waits for notification 34. */
    private Object[] load(long dialogId, long topicId) throws Exception {
        // The observer for notification 34 is added here and removed in tearDown; posted is
        // cleared so only this load's post is counted.
        NotificationCenter.getInstance(0).addObserver(observer, 34);
        posted.clear();
        CountDownLatch ran = new CountDownLatch(1);
        // The latch only confirms that the runnable itself returned on the storage queue, not that
        // its notification has reached the main looper.
        controller.getMessagesStorage().getStorageQueue().postRunnable(() -> {
            new MediaCountsRunnable(controller, dialogId, topicId, 0, 1).run();
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // Polls up to 300 times, 10 ms apart (about 3 seconds), idling the main looper each round
        // so that a notification posted there is delivered to the observer.
        for (int i = 0; i < 300 && posted.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /**
     * Returns the cached count for a dialog and type: -1 when no row exists, -2 when the row's old
     * column is not 0, otherwise the count. The query is posted to the storage queue after a 100
     * ms sleep, which gives the save triggered by the load time to finish.
     */
    private int storedCount(String table, long dialogId, int type) throws Exception {
        Thread.sleep(100);
        CountDownLatch done = new CountDownLatch(1);
        int[] result = {-1};
        controller.getMessagesStorage().getStorageQueue().postRunnable(() -> {
            try {
                SQLiteCursor cursor = controller.getMessagesStorage().database.queryFinalized(String.format(Locale.US, "SELECT count, old FROM %s WHERE uid = %d AND type = %d", table, dialogId, type));
                if (cursor.next()) {
                    result[0] = cursor.intValue(1) == 0 ? cursor.intValue(0) : -2;
                }
                cursor.dispose();
            } catch (Exception ignored) {
            }
            done.countDown();
        });
        done.await(5, TimeUnit.SECONDS);
        return result[0];
    }

    @Test
    public void asksTheServerForMissingAndStaleTypesAndSavesTheAnswer() throws Exception {
        answerCounters();
        // Type 0 is cached with count 5 and old 0; type 1 is cached with count 3 and old 1, which
        // makes it stale.
        sql("REPLACE INTO media_counts_v2 VALUES(200, 0, 5, 0)");
        sql("REPLACE INTO media_counts_v2 VALUES(200, 1, 3, 1)");
        Object[] args = load(200, 0);

        TLRPC.TL_messages_getSearchCounters req = requests.get(0);
        // Nine types in all, and only the fresh type 0 is left out, so filter k answers type k+1:
        // Document at position 0 is type 1, and Gif at position 4 is type 5.
        assertEquals(8, req.filters.size());
        assertTrue(req.filters.get(0) instanceof TLRPC.TL_inputMessagesFilterDocument);
        assertTrue(req.filters.get(4) instanceof TLRPC.TL_inputMessagesFilterGif);
        assertEquals(200L, args[0]);
        assertEquals(0L, args[1]);
        // Type 0 keeps its fresh cached count; the stale and missing ones take the server's.
        assertArrayEquals(new int[]{5, 10, 11, 12, 13, 14, 15, 16, 17}, (int[]) args[2]);
        // Type 1's stale 3 is replaced by the server's 10 and saved with old 0.
        assertEquals(10, storedCount("media_counts_v2", 200, 1));
    }

    @Test
    public void threadTopicIsCountedWithItsTopMessage() throws Exception {
        answerCounters();
        // Nothing is seeded, so all nine types are requested; type 2 sits at filter position 2,
        // gets 12 and is saved in media_counts_topics rather than media_counts_v2.
        load(-300, 77);
        assertEquals(77, requests.get(0).top_msg_id);
        assertEquals(1, requests.get(0).flags & 1);
        assertNull(requests.get(0).saved_peer_id);
        assertEquals(12, storedCount("media_counts_topics", -300, 2));
    }

    @Test
    public void secretChatIsCountedLocallyWithoutARequest() throws Exception {
        // The id this test uses as a secret chat; its counts come only from the rows inserted into
        // media_v4 below.
        long secret = 0x4000000000000000L | 5;
        // Two rows of type 0 and one row of type 4 (fourth column) give counts 2 and 1 in those
        // positions and 0 in every other position.
        sql("REPLACE INTO media_v4 VALUES(1, " + secret + ", 0, 0, NULL)");
        sql("REPLACE INTO media_v4 VALUES(2, " + secret + ", 0, 0, NULL)");
        sql("REPLACE INTO media_v4 VALUES(3, " + secret + ", 0, 4, NULL)");
        Object[] args = load(secret, 0);
        assertArrayEquals(new int[]{2, 0, 0, 0, 1, 0, 0, 0, 0}, (int[]) args[2]);
        assertTrue(requests.isEmpty());
        assertEquals(2, storedCount("media_counts_v2", secret, 0));
    }
}
