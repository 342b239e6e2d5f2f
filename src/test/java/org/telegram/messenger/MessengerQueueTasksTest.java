/*
 * Covers several small runnables and callbacks, each built directly around its target object.
 * BatchRunnable runs on a DialogItem, CleanupRunnable on a MediaCacheManager in two modes, and
 * PendingRemovalTask on the DownloadQueue. RequestCallback and PreferenceRequestDelegate feed
 * MediaDataController. Work that the code posts to the main looper is checked only after the
 * looper is idled through Shadows.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.tgnet.TLObject;

/** The small relays: a two-step batch, cache entry cleanup, queue item removal. */
@RunWith(RobolectricTestRunner.class)
public class MessengerQueueTasksTest {

    @Test
    public void aBatchFlushesThenRunsOnlyTheDetachedRunnables() {
        List<String> log = new ArrayList<>();
        // flush is overridden to log, so the order of flush relative to the queued runnables can
        // be seen.
        DialogItem item = new DialogItem() {
            @Override
            public void flush() {
                log.add("flush");
            }
        };
        item.batchScheduled = true;
        item.pendingRunnables = new ArrayList<>();
        // This runnable swaps in a new list holding late. late never runs, which shows the batch
        // ran the list it took earlier, not the field's current value.
        item.pendingRunnables.add(() -> {
            log.add("a");
            item.pendingRunnables = new ArrayList<>();
            item.pendingRunnables.add(() -> log.add("late"));
        });
        // flush runs at once, inside run(); the queued runnables wait until the main looper is
        // idled.
        new BatchRunnable(item, 0).run();
        assertEquals(List.of("flush"), log);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("flush", "a"), log);
        assertFalse(item.batchScheduled);
        assertEquals(1, item.pendingRunnables.size());
    }

    @Test
    public void cleanupReleasesAPendingEntryOrFinishesItWithNull() {
        MediaCacheManager manager = new MediaCacheManager();
        MediaCacheEntry pending = new MediaCacheEntry();
        // Throws if it is ever called, so mode 0 must drop the callback without invoking it.
        pending.pendingCallback = result -> { throw new AssertionError(); };
        manager.pendingEntries.add(pending);
        new CleanupRunnable(manager, pending, 0).run();
        assertTrue(pending.released);
        assertNull(pending.pendingCallback);
        assertTrue(manager.pendingEntries.isEmpty());

        boolean[] freed = new boolean[1];
        List<Object> results = new ArrayList<>();
        MediaCacheEntry loading = new MediaCacheEntry();
        // An anonymous TLObject records freeResources, so the test can see mode 1 release the
        // entry's resource.
        loading.resource = new TLObject() {
            @Override
            public void freeResources() {
                freed[0] = true;
            }
        };
        loading.pendingCallback = results::add;
        manager.pendingEntries.add(loading);
        // Mode 1 calls the pending callback with null, frees the resource and removes the entry
        // from pendingEntries.
        new CleanupRunnable(manager, loading, 1).run();
        assertTrue(manager.pendingEntries.isEmpty());
        assertEquals(1, results.size());
        assertNull(results.get(0));
        assertTrue(freed[0]);
    }

    @Test
    public void removingAQueueItemUnregistersItAndPostsTheListChange() {
        DownloadQueue queue = DownloadQueue.getInstance(0);
        DownloadItem a = new DownloadItem();
        a.id = 1;
        DownloadItem b = new DownloadItem();
        b.id = 2;
        queue.items.add(a);
        queue.items.add(b);
        // Both ids are registered so the test can show that only a's id is unregistered.
        queue.registry.register(1);
        queue.registry.register(2);
        List<Integer> posted = new ArrayList<>();
        // Observer for notification 280 on the global center; exactly one post is expected.
        NotificationCenter.getGlobalInstance().addObserver((id, account, args) -> posted.add(id), 280);
        new PendingRemovalTask(queue, a, 0).run();
        assertEquals(List.of(b), queue.items);
        assertFalse(queue.registry.ids.contains(1));
        assertTrue(queue.registry.ids.contains(2));
        assertEquals(List.of(280), posted);
        // The queue is a shared singleton, so it is emptied for later tests.
        queue.items.clear();
    }

    @Test
    public void requestAnswersReachTheControllerByKind() {
        MediaDataController controller = MediaDataController.getInstance(0);
        List<Object> applied = new ArrayList<>();
        controller.getNotificationCenter().addObserver((id, account, args) -> applied.add(args[0]), NotificationCenter.mediaDataUpdatesApplied);
        org.telegram.tgnet.TLRPC.TL_messages_stickerSet set = new org.telegram.tgnet.TLRPC.TL_messages_stickerSet();
        set.set = new org.telegram.tgnet.TLRPC.StickerSet();
        set.set.id = 91;
        set.set.short_name = "Dogs";
        // Kind 6 with a set stores it under its lowercased short name (Dogs becomes dogs); the
        // lookup is checked after the looper idles.
        new RequestCallback(controller, 6).run(set, null);
        // A second kind 6 call carries neither an answer nor an error.
        new RequestCallback(controller, 6).run(null, null);
        new RequestCallback(controller, 0).run(null, new org.telegram.tgnet.TLRPC.TL_error(400, "X"));
        TLObject answer = new TLObject();
        new RequestCallback(controller, 3).run(answer, null);
        org.telegram.tgnet.TLRPC.TL_help_premiumPromo promo = new org.telegram.tgnet.TLRPC.TL_help_premiumPromo();
        // Kind 9 stores the promo synchronously: it is asserted before the main looper is idled.
        new RequestCallback(controller, 9).run(promo, null);
        assertSame(promo, controller.premiumPromo);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertSame(set, controller.stickerSetsByName.get("dogs"));
        assertEquals(List.of(false), applied);
        // Kind 3 relays to mode 4 (the numbers do not match).
        assertSame(answer, controller.loadedResponses[4]);
    }

    @Test
    public void aPreferenceAnswerIsKeptOnlyWithoutAnError() {
        MediaDataController controller = MediaDataController.getInstance(0);
        android.content.SharedPreferences prefs = MessagesController.getGlobalMainSettings();
        TLObject first = new TLObject();
        // The answer from the delegate built with 1 ends up in slot 0, and a load time above 0 is
        // saved under preferenceLoadTime0.
        new PreferenceRequestDelegate(controller, prefs, 1).run(first, null);
        // With an error present, this answer is not kept anywhere.
        new PreferenceRequestDelegate(controller, prefs, 0).run(new TLObject(), new org.telegram.tgnet.TLRPC.TL_error(400, "X"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, controller.preferenceResponses[0]);
        assertNull(controller.preferenceResponses[2]);
        assertTrue(prefs.getInt("preferenceLoadTime0", 0) > 0);
    }
}
