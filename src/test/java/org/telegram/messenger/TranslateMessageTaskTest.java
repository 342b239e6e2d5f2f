/*
 * Checks a single-message translation task for dialog 5, message 12. storage() registers the
 * dialog, sets its target language to "pt_BR" and records every messageTranslated notification's
 * args in answers. request() creates a TranslationRequest and makes it the dialog's active
 * request. The tests expect a task to send TL_messages_translateRichMessage only while its request
 * is active, owned by that task and in the dialog's language. A sent request stays in
 * waitingRequests until answered, after which the dialog's waiting and active entries are both
 * cleared.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

/** One message's translation: sent only while current, answered through messageTranslated. */
@RunWith(RobolectricTestRunner.class)
public class TranslateMessageTaskTest {
    private final List<TLRPC.TL_messages_translateRichMessage> sent = new ArrayList<>();
    private final List<Object[]> answers = new ArrayList<>();

    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /**
     * Thirty rounds of 10 ms give the server thread and the looper time to deliver the answer.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private DialogStorage storage() {
        TLRPC.Dialog dialog = new TLRPC.Dialog();
        dialog.id = 5;
        MessagesController.getInstance(0).putDialog(dialog);
        DialogStorage storage = new DialogStorage(0);
        storage.targetLanguages.put(5L, "pt_BR");
        // In each notification's args, index 1 is the message id and index 3 the translated
        // TL_textWithEntities, as the assertions below read them.
        NotificationCenter.getInstance(0).addObserver((id, account, args) -> answers.add(args), NotificationCenter.messageTranslated);
        return storage;
    }

    private static TranslationRequest request(DialogStorage storage, String language) {
        TranslationRequest request = new TranslationRequest();
        request.messageId = 12;
        request.language = language;
        // Storing the request in activeRequests makes it current for dialog 5; a later call
        // replaces it, which the second test relies on.
        storage.activeRequests.put(5L, request);
        return request;
    }

    @Test
    public void theCurrentRequestIsSentAndItsAnswerPosted() throws Exception {
        CountDownLatch queuedSeen = new CountDownLatch(1);
        MessagingServer.handle(TLRPC.TL_messages_translateRichMessage.class, (account, req) -> {
            sent.add(req);
            // The answer waits until the test has seen the request queued.
            try {
                queuedSeen.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            TLRPC.TL_messages_translateResult res = new TLRPC.TL_messages_translateResult();
            TLRPC.TL_textWithEntities text = new TLRPC.TL_textWithEntities();
            text.text = "olá";
            res.result.add(text);
            return res;
        });
        DialogStorage storage = storage();
        TranslationRequest request = request(storage, "pt_BR");
        TranslateMessageTask task = new TranslateMessageTask(storage, 5, request, null, null, 1);
        // Setting pendingTask makes this task the request's owner; without it the task treats the
        // request as stale, as the second test shows.
        request.pendingTask = task;
        task.run();
        // run() returns before the server answers, which is why the request can still be seen
        // waiting here.
        assertEquals(1, storage.waitingRequests.get(5L).size());
        queuedSeen.countDown();
        idle();
        assertEquals(1, sent.size());
        assertEquals(12, sent.get(0).id);
        // The language is sent in lowercase with the underscore turned into a hyphen, so "pt_BR"
        // becomes "pt-br".
        assertEquals("pt-br", sent.get(0).to_lang);
        assertEquals(1, answers.size());
        assertEquals(12, answers.get(0)[1]);
        assertEquals("olá", ((TLRPC.TL_textWithEntities) answers.get(0)[3]).text);
        // After the answer is posted, dialog 5 is gone from both waitingRequests and
        // activeRequests.
        assertNull(storage.waitingRequests.get(5L));
        assertNull(storage.activeRequests.get(5L));
    }

    @Test
    public void aStaleOrChangedRequestIsNotSent() throws Exception {
        DialogStorage storage = storage();
        TranslationRequest request = request(storage, "pt_BR");
        TranslateMessageTask task = new TranslateMessageTask(storage, 5, request, null, null, 1);
        // Another task owns the request.
        task.run();
        // The dialog's language changed since the request was made.
        TranslationRequest other = request(storage, "de");
        // This task does own its request, but "de" differs from the dialog's "pt_BR", so it must
        // not send either.
        TranslateMessageTask second = new TranslateMessageTask(storage, 5, other, null, null, 2);
        other.pendingTask = second;
        second.run();
        idle();
        // No server handler is installed here, so an empty queue and no notifications show that
        // neither task got as far as sending.
        assertTrue(storage.waitingRequests.isEmpty());
        assertTrue(answers.isEmpty());
    }
}
