/*
 * Tests MusicListenTracker in two ways. The first checks how addSegment merges listened
 * millisecond ranges into sorted, non-overlapping pairs. The second checks how sendReport and
 * stopListening turn the merged total into a rounded seconds report to the messaging server and
 * then clear the tracker. The report test registers a handler on the static MessagingServer, and
 * tearDown resets it.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.Pair;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
public class MusicListenTrackerTest {

    @After
    public void tearDown() {
        // MessagingServer is static, so the handler registered by the report test would otherwise
        // stay active for later tests.
        MessagingServer.reset();
    }

    @Test
    public void mergesOverlappingAndTouchingSegments() {
        MusicListenTracker tracker = new MusicListenTracker(0);
        // Traced: [10,20] is stored first. [0,5] lands before it. [4,12] overlaps both and joins
        // them into [0,20]. [30,40] stays apart, and [40,45] touches it at 40, giving [30,45].
        MusicListenTracker.addSegment(tracker, 10, 20);
        MusicListenTracker.addSegment(tracker, 0, 5);
        MusicListenTracker.addSegment(tracker, 4, 12);
        MusicListenTracker.addSegment(tracker, 30, 40);
        MusicListenTracker.addSegment(tracker, 40, 45);
        assertEquals(2, tracker.segments.size());
        assertEquals(Pair.create(0L, 20L), tracker.segments.get(0));
        assertEquals(Pair.create(30L, 45L), tracker.segments.get(1));
        // The total is (20 - 0) + (45 - 30) = 35 ms.
        assertEquals(35, tracker.totalListenedMs());
    }

    @Test
    public void reportsRoundedSecondsOnlyFromThreeSecondsThenClears() throws Exception {
        LinkedBlockingQueue<TLRPC.TL_messages_reportMusicListen> sent = new LinkedBlockingQueue<>();
        MessagingServer.handle(TLRPC.TL_messages_reportMusicListen.class, (account, req) -> {
            sent.add(req);
            return new TLRPC.TL_boolTrue();
        });
        MusicListenTracker tracker = new MusicListenTracker(0);
        TLRPC.TL_inputDocument document = new TLRPC.TL_inputDocument();
        tracker.document = document;

        // This is 2999 ms, just under three seconds, so sendReport sends nothing and keeps the
        // segment.
        MusicListenTracker.addSegment(tracker, 0, 2999);
        tracker.sendReport();
        // The 300 ms poll gives any asynchronous send time to arrive before the test concludes
        // that none was made.
        assertNull(sent.poll(300, TimeUnit.MILLISECONDS));
        assertEquals(1, tracker.segments.size());

        // This range touches the first one, so they merge into [0,4500]. Its 4500 ms round to 5
        // seconds, and stopListening reports that and then clears the segments and the document.
        MusicListenTracker.addSegment(tracker, 2999, 4500);
        tracker.stopListening();
        TLRPC.TL_messages_reportMusicListen report = sent.poll(5, TimeUnit.SECONDS);
        assertSame(document, report.id);
        assertEquals(5, report.listened_duration);
        assertEquals(0, tracker.segments.size());
        assertNull(tracker.document);
    }
}
