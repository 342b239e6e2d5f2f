/*
 * Tests WidgetCache, the static registry of widget sessions, and its load scheduler. A
 * WidgetEngineService.Engine is attached to WidgetEngineMap for each test. Because the cache keeps
 * everything in static collections, setUp empties the sessions, width caches, active and pending
 * loads and active requests, and clears suspended. The session helper registers a session with a
 * zlib-compressed payload under a key from account 0, a message id and uid 7, and calls getView so
 * the session gets its host. Tests then start hosts, drive the queue or fire engine callbacks, and
 * check replies, stored state and the reported cache state.
 */
package org.telegram.utils.twidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.DeflaterOutputStream;

import app.fragments.BotInlineMessage;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import server.MessagingServer;

/** The widget session registry and its load scheduler, on the stand-in engine. */
@RunWith(RobolectricTestRunner.class)
public class WidgetCacheTest {
    /**
     * A fresh engine for each test. Its widgets map, keyed by engine handle, gives tests each
     * running widget's callback and the last message sent to it.
     */
    private WidgetEngineService.Engine service;

    @Before
    public void setUp() {
        service = new WidgetEngineService.Engine();
        WidgetEngineMap.instance.attach(service);
        WidgetCache.widgets.clear();
        WidgetCache.widthCaches.clear();
        WidgetCache.activeLoads.clear();
        WidgetCache.pendingQueue.clear();
        WidgetCache.activeRequests.clear();
        WidgetCache.suspended = false;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each of up to 2000 rounds advances the main looper clock by 20 ms and sleeps 5 ms, so
        // delayed posts can fire. It returns silently on timeout.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    private static byte[] zlib(String text) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources finishes the deflate before the bytes are read.
        try (DeflaterOutputStream z = new DeflaterOutputStream(out)) {
            z.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static WidgetSession session(int messageId, int width) throws Exception {
        TLRPC.TL_messageMediaWidget media = new TLRPC.TL_messageMediaWidget();
        media.payload = zlib("widget " + messageId);
        media.width = width;
        String key = "tg-widget:" + WidgetCache.makeKey(0, messageId, 7L);
        WidgetSession widget = new WidgetSession(key, 0, 7L, messageId, 0L, media, false);
        WidgetCache.widgets.put(key, widget);
        WidgetCache.getView(key);
        return widget;
    }

    @Test
    public void aBotsInlineWidgetLoadsThroughTheBoundEngineAndFreesItsSlot() throws Exception {
        // Clears the engine and bound state, so the engine checked at the end must be one set up
        // during this load.
        WidgetEngineMap.instance.engine = null;
        WidgetEngineMap.instance.bound = false;
        TLRPC.TL_botInlineMessageWidget message = new TLRPC.TL_botInlineMessageWidget();
        message.payload = zlib("{\"app\":1}");
        message.width = 240;
        message.public_data = "{\"n\":1}";
        TLRPC.BotInlineResult result = new TLRPC.BotInlineResult();
        result.id = "r1";
        result.query_id = 55;
        result.send_message = message;

        // Reads the key from the url of the first block, an embed, in the rich message
        // BotInlineMessage builds. registerPreview must return that same key.
        String key = ((TL_iv.pageBlockEmbed) new BotInlineMessage(0, new TLRPC.TL_message(), true, result).getRichMessage().blocks.get(0)).url;
        assertEquals(key, WidgetCache.registerPreview(0, result));
        WidgetSession widget = WidgetCache.widgets.get(key);
        assertTrue(widget.preview && widget.queued);

        WidgetHost host = WidgetCache.getView(key);
        assertSame(host, WidgetCache.getView(key));
        assertEquals("{\"app\":1}", new String(host.payload, StandardCharsets.UTF_8));
        // The public data is carried as a JSON string under publicData, and chatData is null
        // because none was given.
        assertEquals("{\"chatData\":null,\"publicData\":\"{\\\"n\\\":1}\"}", host.pendingData);

        WidgetCache.pendingQueue.add(widget);
        // loadNext puts the session in activeLoads, sizes the host to the media width of 240 and
        // fills content with a placeholder JSON until frames arrive.
        WidgetCache.loadNext();
        assertTrue(WidgetCache.activeLoads.contains(widget));
        assertEquals(240, host.measuredWidth);
        assertTrue(new JSONObject(new String(host.content, StandardCharsets.UTF_8)).getBoolean("placeholder"));

        waitFor(() -> host.loaded && host.framesShown > 0);
        assertTrue(host.framesShown > 0);
        assertNull(host.errorText);
        assertTrue(WidgetEngineMap.instance.engine.remote instanceof WidgetEngineService.Engine);
        // Once the widget has loaded and shown a frame, its slot is freed.
        assertFalse(WidgetCache.activeLoads.contains(widget));
    }

    @Test
    public void aWidgetsQueryIsAnsweredByItsBotThroughTheServer() throws Exception {
        TLRPC.TL_messageMediaWidget held = new TLRPC.TL_messageMediaWidget();
        held.public_data = "{\"score\":3}";
        // Holds public data for message 11 under uid 7, the ids the session helper uses.
        MessagingServer.addWidget(7L, 11, held);
        WidgetHost host = session(11, 200).host;
        host.start();
        WidgetEngineService.Engine.Widget running = service.widgets.get(host.engine.handle);

        // Query id 5 from the running widget should be answered with the held data, in a reply
        // echoing the id.
        running.callback.onEvent(5, WidgetEngine2.EVENT_QUERY, new byte[0]);
        waitFor(() -> running.lastMessage != null);
        // This class has no teardown, so the held widget is cleared here before other tests run.
        MessagingServer.reset();
        JSONObject reply = new JSONObject(new String(running.lastMessage, StandardCharsets.UTF_8));
        assertEquals(5, reply.getLong("query"));
        assertEquals("{\"score\":3}", reply.getString("data"));
    }

    @Test
    public void aWidgetsSavedStateIsWrittenForItsMessage() throws Exception {
        WidgetSession widget = session(12, 200);
        widget.host.start();
        // The save carries a local object. The session must be queued in pendingSends under its
        // cache key before it is flushed.
        service.widgets.get(widget.host.engine.handle).callback.onSave("{\"local\":{\"level\":4}}".getBytes(StandardCharsets.UTF_8));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertSame(widget, WidgetCache.pendingSends.get(widget.cacheKey()));

        // Three seconds of looper time flush pendingSends. Only the local part, {"level":4}, is
        // expected in widget_local_state for uid 7 and message 12.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(WidgetCache.pendingSends.isEmpty());
        MessagesStorage storage = MessagesStorage.getInstance(0);
        CountDownLatch written = new CountDownLatch(1);
        // Waits up to 5 s for the storage queue to run a marker task before reading the table.
        storage.storageQueue.postRunnable(written::countDown);
        written.await(5, TimeUnit.SECONDS);
        SQLiteCursor cursor = storage.database.queryFinalized("SELECT data FROM widget_local_state WHERE uid = 7 AND mid = 12");
        assertTrue(cursor.next());
        assertEquals("{\"level\":4}", cursor.stringValue(0));
        cursor.dispose();
    }

    @Test
    public void loadsRunThreeAtATimeNearestToAShownMessageFirst() throws Exception {
        WidgetSession shown = session(100, 200);
        shown.activeCount = 1;
        // Trace with message 100 shown: the distances to 100 are 90 for 10, 1 for 99, 50 for 150,
        // 1 for 101 and 40 for 60. With three slots, 99, 101 and 60 start, and 150 and 10 stay
        // pending.
        WidgetSession[] queued = {session(10, 200), session(99, 200), session(150, 200), session(101, 200), session(60, 200)};
        for (WidgetSession w : queued) {
            w.queued = true;
            WidgetCache.pendingQueue.add(w);
        }
        WidgetCache.loadNext();

        assertEquals(3, WidgetCache.activeLoads.size());
        assertTrue(WidgetCache.activeLoads.contains(queued[1]));
        assertTrue(WidgetCache.activeLoads.contains(queued[3]));
        assertTrue(WidgetCache.activeLoads.contains(queued[4]));
        assertEquals(2, WidgetCache.pendingQueue.size());

        // A load that times out frees its slot, is marked for a restart and the next one starts.
        queued[1].timeoutTask.run();
        assertTrue(queued[1].awaitingLoad);
        assertEquals(1, queued[1].retries);
        // 150, at distance 50, is nearer than 10 at 90, so it takes the freed slot. Three loads
        // are running again.
        assertTrue(WidgetCache.activeLoads.contains(queued[2]));
        assertEquals(3, WidgetCache.activeLoads.size());

        // A session whose load timed out twice is not restarted any more.
        queued[1].retries = 2;
        WidgetEngine2 engine = queued[1].host.engine;
        // With retries at 2, refreshWidget keeps the same engine. With 1 it clears awaitingLoad
        // and destroys the old engine.
        WidgetCache.refreshWidget(queued[1]);
        assertSame(engine, queued[1].host.engine);
        queued[1].retries = 1;
        WidgetCache.refreshWidget(queued[1]);
        assertFalse(queued[1].awaitingLoad);
        assertTrue(engine.destroyed);
    }

    @Test
    public void cacheStateAndWidthComeFromAnchorFrameOrTheNearestCachedWidth() throws Exception {
        WidgetSession widget = session(5, 200);
        WidgetHost host = widget.host;
        // Width entries are stored in dp, so the available width is turned back into dp by toDp
        // when an exact entry is added.
        int available = AndroidUtilities.dp(300);
        // A key with no registered session reports "none".
        assertEquals("none", WidgetCache.getCacheState("other:1", host, available));
        assertEquals("placeholder", WidgetCache.getCacheState(widget.key, host, available));
        // With no frame, anchor or width cache the state is "placeholder" and the width is
        // dp(160).
        assertEquals(AndroidUtilities.dp(160), WidgetCache.getWidth(widget.key, host, available));

        WidthCache cache = WidgetCache.getWidthCache(widget.cacheKey());
        cache.entries.add(new int[]{200, 180});
        cache.entries.add(new int[]{320, 700});
        // 320 is 20 away from the 300 available and 200 is 100 away, so the 320 entry is used.
        // getWidth gives dp(600) for its stored 700.
        assertEquals("cache of width 320", WidgetCache.getCacheState(widget.key, host, available));
        assertEquals(AndroidUtilities.dp(600), WidgetCache.getWidth(widget.key, host, available));
        cache.entries.add(new int[]{WidgetCache.toDp(available), 250});
        // An entry for exactly the available width is preferred and reported as plain "cache".
        assertEquals("cache", WidgetCache.getCacheState(widget.key, host, available));
        assertEquals(AndroidUtilities.dp(250), WidgetCache.getWidth(widget.key, host, available));

        host.layout(available);
        // After layout the state comes from the frame, ahead of any width cache entry.
        assertEquals("frame", WidgetCache.getCacheState(widget.key, host, available));
        widget.anchor = 20;
        assertEquals("anchor 20", WidgetCache.getCacheState(widget.key, host, available));
        // Setting anchor 20 takes precedence over the frame, and the width becomes dp(50).
        assertEquals(AndroidUtilities.dp(50), WidgetCache.getWidth(widget.key, host, available));
    }

    @Test
    public void hiddenHostsBeyondTheFourLastShownAreStopped() throws Exception {
        WidgetSession[] sessions = new WidgetSession[6];
        for (int i = 0; i < sessions.length; i++) {
            sessions[i] = session(i + 1, 200);
            sessions[i].host.start();
            // Touch times rise with the index, so sessions 0 and 1 are the two oldest of the six.
            sessions[i].lastTouchTime = 1000 + i;
        }
        // Only the four most recently touched hosts keep their engines. The two oldest are
        // stopped.
        WidgetCache.trimWidgets();
        assertNull(sessions[0].host.engine);
        assertNull(sessions[1].host.engine);
        for (int i = 2; i < sessions.length; i++) {
            assertNotNull(sessions[i].host.engine);
        }
    }

    @Test
    public void walletQueriesOfARestrictedAccountAreRefusedWithoutAsking() throws Exception {
        WidgetSession widget = session(9, 200);
        WidgetHost host = widget.host;
        host.start();
        TLRPC.TL_widgetQueryTypeData withWallet = new TLRPC.TL_widgetQueryTypeData();
        // Asks for wallet access. No server handler is set up, and the widget must still get a
        // reply.
        withWallet.with_wallet = true;

        WidgetCache.queryWidget(widget, host, 42, withWallet, new byte[0]);
        waitFor(() -> service.widgets.get(host.engine.handle).lastMessage != null);
        JSONObject reply = new JSONObject(new String(service.widgets.get(host.engine.handle).lastMessage, StandardCharsets.UTF_8));
        assertEquals(42, reply.getLong("query"));
        assertEquals(400, reply.getJSONObject("error").getInt("code"));
        // The reply echoes query 42 and carries error 400 with that text, not data.
        assertEquals("WIDGET_QUERY_TYPE_UNSUPPORTED", reply.getJSONObject("error").getString("text"));
    }
}
