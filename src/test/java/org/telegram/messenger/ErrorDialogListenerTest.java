/*
 * Checks how ErrorDialogListener changes a loading PendingMessage; the listener is made with a
 * TranslationCache, an entry and an attempt number. Results, progress and finish calls apply only
 * when the listener's attempt matches the entry's. A result marks the entry translated, progress 2
 * marks it failed, and an unsuccessful finish just stops loading.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.ref.WeakReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

/** The translation callbacks: only the current attempt may change the entry. */
@RunWith(RobolectricTestRunner.class)
public class ErrorDialogListenerTest {
    private DialogStorage storage;
    private TranslationCache cache;
    private MessageObject message;

    @Before
    public void setUp() {
        storage = new DialogStorage(0);
        // Dialog 5, the message's peer, has German as its target language.
        storage.targetLanguages.put(5L, "de");
        cache = new TranslationCache(0, storage);
        TLRPC.Message m = new TLRPC.Message();
        m.id = 7;
        m.message = "Good morning";
        m.peer_id = new TLRPC.TL_peerUser();
        m.peer_id.user_id = 5;
        message = new MessageObject(0, m, false, false);
    }

    @After
    public void tearDown() {
        // globalCache is static, so entries one test put there are removed before the next.
        TranslationCache.globalCache.clear();
    }

    /**
     * Builds an entry the way the cache holds a loading translation. It is keyed like the message,
     * registered both in the cache's own map and in globalCache, and given the attempt number.
     */
    private PendingMessage loadingEntry(int attempt) {
        PendingMessage entry = new PendingMessage();
        entry.key = TranslationCache.buildKey(message);
        entry.dialogId = 5;
        entry.messageId = 7;
        entry.text = "Good morning";
        entry.targetLanguage = "de";
        entry.ownerId = AccountRegistry.getInstance(0).getClientUserId();
        entry.messageRef = new WeakReference<>(message);
        entry.loading = true;
        entry.attempt = attempt;
        cache.entriesByKey.put(entry.key, entry);
        TranslationCache.globalCache.put(entry, cache);
        return entry;
    }

    @Test
    public void aResultOfAnOlderAttemptIsDroppedAndTheCurrentOneKept() {
        PendingMessage entry = loadingEntry(3);
        // Attempt 2 differs from the entry's 3, so neither the result nor the finish may touch it.
        new ErrorDialogListener(cache, entry, 2).onResult("Alt");
        new ErrorDialogListener(cache, entry, 2).onFinished(false);
        assertTrue(entry.loading);
        assertNull(entry.result);

        new ErrorDialogListener(cache, entry, 3).onResult("Guten Morgen");
        assertFalse(entry.loading);
        assertTrue(entry.translated);
        // getResult reads the stored text back by message.
        assertEquals("Guten Morgen", cache.getResult(message).text);
    }

    @Test
    public void onlyProgressTwoMarksTheEntryFailed() {
        PendingMessage entry = loadingEntry(1);
        ErrorDialogListener listener = new ErrorDialogListener(cache, entry, 1);
        // Progress 1 leaves the entry loading.
        listener.onProgress(1);
        assertTrue(entry.loading);
        listener.onProgress(2);
        assertFalse(entry.loading);
        assertTrue(entry.failed);

        // a finished attempt that did not succeed fails without the "failed" mark
        PendingMessage second = loadingEntry(4);
        new ErrorDialogListener(cache, second, 4).onFinished(false);
        assertFalse(second.loading);
        assertFalse(second.failed);
    }
}
