/*
 * Tests per-message auto-translation for account 0, with dialog 5 targeting "de" and one en→de
 * phrase, "Good morning". track() does what the message list does: it builds a loading
 * PendingMessage keyed by buildKey and registers it in this cache's entriesByKey and in the static
 * globalCache. startTranslation then runs the on-device engine, and the main looper is pumped
 * until the entry's flags change. One observer collects translationUpdated args into posted and
 * showBulletin args into bulletins. tearDown removes the observer and clears the static cache and
 * TranslateTask state shared with other tests.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.tgnet.TLRPC;

import models.ModelManagers;

/** Per-message auto-translation state, with the on-device engine on stand-in models. */
@RunWith(RobolectricTestRunner.class)
public class TranslationCacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DialogStorage storage;
    private TranslationCache cache;
    private final List<Object[]> posted = new ArrayList<>();
    private final List<Object[]> bulletins = new ArrayList<>();
    /**
     * The observer is registered on two centers; the notification id alone decides which list
     * receives the args.
     */
    private final NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> (id == NotificationCenter.showBulletin ? bulletins : posted).add(args);

    @Before
    public void setUp() throws Exception {
        ModelManagers.modelDir = new File(folder.getRoot(), "models");
        ModelManagers.get().clear();
        ModelManagers.install("en", "de", Map.of("Good morning", "Guten Morgen"));
        storage = new DialogStorage(0);
        storage.targetLanguages.put(5L, "de");
        cache = new TranslationCache(0, storage);
        NotificationCenter.getInstance(0).addObserver(observer, NotificationCenter.translationUpdated);
        NotificationCenter.getGlobalInstance().addObserver(observer, NotificationCenter.showBulletin);
    }

    @After
    public void tearDown() {
        NotificationCenter.getInstance(0).removeObserver(observer, NotificationCenter.translationUpdated);
        NotificationCenter.getGlobalInstance().removeObserver(observer, NotificationCenter.showBulletin);
        TranslationCache.globalCache.clear();
        TranslateTask.pendingQueue.clear();
        TranslateTask.runningTask = null;
        TranslateTask.idleTask = null;
        TranslateTask.suspended = false;
        TranslateTask.reset();
    }

    /**
     * The message is in a private chat with peer user userId, so userId 5 maps to dialog 5. Keys
     * asserted later, such as "5:1", join the dialog id and the message id.
     */
    private static MessageObject message(long userId, int id, String text) {
        TLRPC.Message m = new TLRPC.Message();
        m.id = id;
        m.message = text;
        m.peer_id = new TLRPC.TL_peerUser();
        m.peer_id.user_id = userId;
        return new MessageObject(0, m, false, false);
    }

    /** Adds a loading entry for the message, as the caller that shows messages does. */
    private PendingMessage track(MessageObject mo) {
        PendingMessage entry = new PendingMessage();
        entry.key = TranslationCache.buildKey(mo);
        entry.dialogId = MessageObject.getDialogId(mo.messageOwner);
        entry.messageId = mo.getId();
        entry.text = mo.messageOwner.message;
        entry.targetLanguage = storage.getTargetLanguage(entry.dialogId);
        entry.ownerId = AccountRegistry.getInstance(0).getClientUserId();
        // The weak reference does not keep the MessageObject reachable on its own.
        entry.messageRef = new WeakReference<>(mo);
        entry.loading = true;
        cache.entriesByKey.put(entry.key, entry);
        // globalCache maps each entry to the cache that owns it, and trimCache works through this
        // shared map.
        TranslationCache.globalCache.put(entry, cache);
        return entry;
    }

    private static void await(PendingMessage entry) throws InterruptedException {
        // The wait ends as soon as loading turns false, whether the translation succeeded or
        // failed, or after about 5 s.
        for (int i = 0; i < 500 && entry.loading; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void translatesAMessageOnDeviceAndKeepsTheResult() throws Exception {
        MessageObject mo = message(5, 10, "Good morning");
        // The model is downloaded and awaited first, without pumping the looper, so the
        // translation below finds the model already present.
        com.google.android.gms.tasks.Task<Void> download = ModelManagers.get().download("en", "de");
        for (int i = 0; i < 500 && !download.isComplete(); i++) {
            Thread.sleep(10);
        }
        PendingMessage entry = track(mo);
        cache.startTranslation(entry);
        await(entry);

        assertEquals("Guten Morgen", cache.getResult(mo).text);
        // The last translationUpdated carries the dialog id, 5, as its first argument.
        assertEquals(5L, posted.get(posted.size() - 1)[0]);
        // the entry follows the message: new text or a disabled dialog hide the result
        storage.disabledDialogs.add(5L);
        assertNull(cache.getResult(mo));
        storage.disabledDialogs.clear();
        mo.messageOwner.message = "Good evening";
        assertNull(cache.getResult(mo));
        // After the text changes, findEntry no longer matches the message either, not just
        // getResult.
        assertNull(cache.findEntry(mo));
    }

    @Test
    public void aMessageWaitingForItsModelIsTranslatedOnceItIsDownloadedAndTheNoticeIsThrottled() throws Exception {
        MessageObject mo = message(5, 11, "Good morning");
        PendingMessage first = track(mo);
        cache.startTranslation(first);
        // This loop ends once translated is set, which here covers both the model download and the
        // translation, bounded at about 5 s.
        for (int i = 0; i < 500 && !first.translated; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Guten Morgen", cache.getResult(mo).text);
        assertFalse(first.failed);
        // the model download notice
        assertEquals(1, bulletins.size());
        // the download notice shows at most once in 30 s; other errors always show
        cache.showError(2131748732);
        assertEquals(1, bulletins.size());
        cache.showError(2131748727);
        assertEquals(2, bulletins.size());
        // The second argument of a showBulletin notification is the message text shown.
        assertEquals("Couldn't translate the message", bulletins.get(1)[1]);
    }

    @Test
    public void eligibilityRules() {
        assertTrue(TranslationCache.isEligible(message(5, 1, "hi")));
        MessageObject scheduled = message(5, 1, "hi");
        scheduled.scheduled = true;
        assertFalse(TranslationCache.isEligible(scheduled));
        // Eligibility is refused for a message with id 0, for empty text and for poll media, each
        // checked with every other field valid.
        assertFalse(TranslationCache.isEligible(message(5, 0, "hi")));
        assertFalse(TranslationCache.isEligible(message(5, 1, "")));
        MessageObject poll = message(5, 1, "hi");
        poll.messageOwner.media = new TLRPC.TL_messageMediaPoll();
        assertFalse(TranslationCache.isEligible(poll));
        // secret chats
        assertFalse(TranslationCache.isEligible(message(0x4000000000000001L, 1, "hi")));
    }

    @Test
    public void theSharedCacheKeepsAtMost128Entries() {
        // This creates 130 finished entries with ids 1 to 130 in insertion order. Trimming to 128
        // is expected to drop the first two, "5:1" and "5:2", from both the shared map and this
        // cache's own entriesByKey.
        for (int i = 1; i <= 130; i++) {
            PendingMessage entry = track(message(5, i, "text " + i));
            // Entries are marked finished and translated so that trimCache can evict them.
            entry.loading = false;
            entry.translated = true;
        }
        TranslationCache.trimCache();
        assertEquals(128, TranslationCache.globalCache.size());
        assertFalse(cache.entriesByKey.containsKey("5:1"));
        assertFalse(cache.entriesByKey.containsKey("5:2"));
        assertTrue(cache.entriesByKey.containsKey("5:3"));
    }
}
