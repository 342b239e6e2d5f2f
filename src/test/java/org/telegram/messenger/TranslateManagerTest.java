/*
 * Exercises batched server translation for dialog 5, whose target language is "de" in a fresh
 * DialogStorage. Each test installs its own MessagingServer handler for TL_messages_translateText.
 * request() passes the manager one id, text and callback per item, and every callback appends (id,
 * translated text or null, language) to the shared results list. The work finishes on other
 * threads and the main looper, so idle() pumps the looper repeatedly before the assertions.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

/** Server batch translation: one translateText per batch, results paired by index; admission limits; the timeout. */
@RunWith(RobolectricTestRunner.class)
public class TranslateManagerTest {
    private final List<Object[]> results = new ArrayList<>();

    @After
    public void tearDown() {
        // Handlers are reset after each test so one test's fake server cannot answer another
        // test's requests.
        MessagingServer.reset();
    }

    private TranslateManager manager() {
        TLRPC.Dialog dialog = new TLRPC.Dialog();
        dialog.id = 5;
        // Every request in these tests uses dialog 5 and "de", so the dialog must be registered
        // with account 0 and carry that target language before the manager is built.
        MessagesController.getInstance(0).putDialog(dialog);
        DialogStorage storage = new DialogStorage(0);
        storage.targetLanguages.put(5L, "de");
        return new TranslateManager(0, storage);
    }

    private static TLRPC.TL_textWithEntities text(String s) {
        TLRPC.TL_textWithEntities t = new TLRPC.TL_textWithEntities();
        t.text = s;
        return t;
    }

    /**
     * Ids run from firstId to firstId + count - 1, and each text is length copies of "x", so a
     * length of 0 gives empty texts. Results appear in the order the callbacks fire.
     */
    private void request(TranslateManager manager, int count, int firstId, int length) {
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<TLRPC.TL_textWithEntities> texts = new ArrayList<>();
        ArrayList<TranslationCallback> callbacks = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ids.add(firstId + i);
            texts.add(text("x".repeat(length)));
            callbacks.add((silent, id, result, lang) -> results.add(new Object[]{id, result == null ? null : result.text, lang}));
        }
        manager.requestTranslation(5, ids, texts, "de", true, callbacks);
    }

    /**
     * Fifty rounds of idle plus a 10 ms sleep give background threads about half a second to post
     * their work back to the main looper.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aBatchIsTranslatedInOneRequest() throws Exception {
        List<TLRPC.TL_messages_translateText> sent = new ArrayList<>();
        // The handler echoes each input text with a "de:" prefix in the same order, so a wrong
        // index pairing would show up as a mismatched id or text in results.
        MessagingServer.handle(TLRPC.TL_messages_translateText.class, (account, req) -> {
            sent.add(req);
            TLRPC.TL_messages_translateResult res = new TLRPC.TL_messages_translateResult();
            for (TLRPC.TL_textWithEntities t : req.text) {
                res.result.add(text("de:" + t.text));
            }
            return res;
        });
        TranslateManager manager = manager();
        request(manager, 2, 1, 3);
        idle();
        assertEquals(1, sent.size());
        assertEquals(2, sent.get(0).flags);
        assertEquals("de", sent.get(0).to_lang);
        assertEquals(2, results.size());
        assertEquals("de:xxx", results.get(0)[1]);
        assertEquals(2, results.get(1)[0]);
        // Once the batch is answered, no key should stay pending and cacheSize should be back to
        // 0.
        assertTrue(manager.pendingByKey.isEmpty());
        assertEquals(0, manager.cacheSize);
    }

    @Test
    public void itemsOverTheLimitsGetNullAtOnce() {
        // This test never idles the looper, so the failing handler's effect is not what is
        // checked; the counts reflect admission alone.
        MessagingServer.handle(TLRPC.TL_messages_translateText.class, (account, req) -> {
            throw new MessagingServer.Failure(500, "INTERNAL");
        });
        TranslateManager manager = manager();
        // With 65 empty texts, the test expects the first 64 to be admitted. The 65th is answered
        // with null synchronously, inside requestTranslation.
        request(manager, 65, 1, 0);
        assertEquals(64, manager.pendingByKey.size());
        assertEquals(1, results.size());
        assertEquals(65, results.get(0)[0]);
        assertNull(results.get(0)[1]);
        // 4 MiB: 2000 items of 512 + 2 * 1000 chars would pass the count limit but not the cost limit
        request(manager, 1, 100, 2 * 1024 * 1024);
        // The oversized text gets its null result without any idling, so it is refused at once
        // rather than queued.
        assertEquals(2, results.size());
    }

    @Test
    public void aBatchWithoutAnswerTimesOutAndFails() throws Exception {
        // The latch keeps the handler blocked so the server never answers. The finally block
        // releases it so the handler thread does not linger for up to 10 s after the test.
        java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);
        MessagingServer.handle(TLRPC.TL_messages_translateText.class, (account, req) -> {
            try {
                release.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            return null;
        });
        try {
            TranslateManager manager = manager();
            request(manager, 1, 1, 3);
            // 45 s without an answer: the batch is given up; the on-device fallback has 120 s more
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(46));
            idle();
            // Each idleFor advances the looper clock past one deadline: 46 s passes the 45 s batch
            // limit, and 121 s passes the 120 s fallback. The idle() calls that follow give
            // threads time to post their results.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(121));
            idle();
            // After both deadlines, the single item is expected to be reported exactly once, with
            // null text, and nothing should remain pending.
            assertEquals(1, results.size());
            assertNull(results.get(0)[1]);
            assertTrue(manager.pendingByKey.isEmpty());
        } finally {
            release.countDown();
        }
    }
}
