/*
 * Drives ChatExportTask end to end. Each test starts a task through ChatExportTask.start, then
 * launches LinkmeChatTaskService from the intent that start queued. It then pumps worker threads
 * and the main looper until the task reaches an expected state. MessagingServer handlers installed
 * in setUp serve a 150-message history and record deletions, and two fields inject flood or server
 * errors into history requests. The checks cover deletions, exported JSON lines, the checkpoint
 * JSON under "linkme_chat_task", the finished notification, leftover-file cleanup, cancellation,
 * and restore after a restart.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

/** The bulk chat-history task, started as the app starts it, run by its service against the messaging stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatExportTaskTest {

    /**
     * SELF is the signed-in user id and PEER the dialog's user. The last test changes the client
     * user id away from SELF to make restore drop a saved task.
     */
    private static final long SELF = 100;
    private static final long PEER = 200;

    /** The server's history of the dialog: ids 1..150, own messages at odd ids, a photo at every tenth id. */
    private final List<TLRPC.Message> history = Collections.synchronizedList(new ArrayList<>());
    /**
     * Holds every id passed to deleteMessages in call order, so tests can compare both which
     * messages went and the order of the batches.
     */
    private final List<Integer> deleted = Collections.synchronizedList(new ArrayList<>());
    /**
     * While historyError is set, each history request decrements this. A request fails while the
     * value before decrementing is above zero, so 1 fails exactly the first request.
     */
    private final AtomicInteger historyFailures = new AtomicInteger();
    /**
     * volatile so a value written by the test thread is seen by the thread that runs the history
     * handler.
     */
    private volatile String historyError;
    private ServiceController<LinkmeChatTaskService> service;

    @Before
    public void setUp() {
        // Clearing current first keeps a task left by an earlier test from blocking start.
        ChatExportTask.current = null;
        AccountRegistry.getInstance(0).setClientUserId(SELF);
        TLRPC.User peer = new TLRPC.TL_user();
        peer.id = PEER;
        MessagesController.getInstance(0).putUser(peer);
        // Adding from 150 down keeps the list newest first, the order the history handler returns
        // slices in. Odd ids are outgoing and every tenth id carries a photo, so all photos sit on
        // even, incoming ids.
        for (int id = 150; id >= 1; id--) {
            TLRPC.Message m = new TLRPC.Message();
            m.id = id;
            m.out = id % 2 == 1;
            m.message = "text " + id;
            m.media = id % 10 == 0 ? new TLRPC.TL_messageMediaPhoto() : null;
            history.add(m);
        }
        MessagingServer.handle(TLRPC.TL_messages_getHistory.class, (account, req) -> {
            // Errors starting with FLOOD are raised with code 420, all others with 500.
            if (historyError != null && historyFailures.getAndDecrement() > 0) {
                throw new MessagingServer.Failure(historyError.startsWith("FLOOD") ? 420 : 500, historyError);
            }
            TLRPC.TL_messages_messagesSlice res = new TLRPC.TL_messages_messagesSlice();
            // Iterating a synchronizedList needs its lock held explicitly, and deleteMessages
            // changes the same list.
            synchronized (history) {
                for (TLRPC.Message m : history) {
                    // Ids are taken below offset_id and below max_id, each bound ignored when
                    // zero, up to limit. On the full history, offset_id 101 with limit 50 yields
                    // ids 100 down to 51.
                    if ((req.offset_id == 0 || m.id < req.offset_id) && (req.max_id == 0 || m.id < req.max_id) && res.messages.size() < req.limit) {
                        res.messages.add(m);
                    }
                }
                // count reports the current size, which shrinks as deletions land.
                res.count = history.size();
            }
            return res;
        });
        MessagingServer.handle(TLRPC.TL_messages_deleteMessages.class, (account, req) -> {
            deleted.addAll(req.id);
            history.removeIf(m -> req.id.contains(m.id));
            TLRPC.TL_messages_affectedMessages res = new TLRPC.TL_messages_affectedMessages();
            // pts grows with the total deleted so far, and pts_count is this batch's size.
            res.pts = deleted.size();
            res.pts_count = req.id.size();
            return res;
        });
    }

    @After
    public void tearDown() {
        // Dropping handlers, the current task and the saved checkpoint keeps state from leaking
        // into the next test.
        MessagingServer.reset();
        ChatExportTask.current = null;
        MessagesController.getGlobalMainSettings().edit().clear().commit();
    }

    /** Starts the service the way the system does for the intent the task's start asked for. */
    private LinkmeChatTaskService startService() {
        // start must already have asked for the service, so the next started-service intent must
        // exist and name LinkmeChatTaskService. Building the service with that same intent hands
        // it whatever extras start put there.
        Intent started = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LinkmeChatTaskService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(LinkmeChatTaskService.class, started).create().startCommand(0, 1);
        return service.get();
    }

    private static void runUntil(ChatExportTask task, int state) throws InterruptedException {
        // Each round sleeps 5 ms for worker threads and advances the main looper by 250 ms. Up to
        // 400 rounds allow 100 s of looper time, enough for scheduled resumes such as a 3 s flood
        // wait. On timeout the assertion message shows errorText.
        for (int i = 0; i < 400 && task.state != state; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        assertEquals(task.errorText, state, task.state);
    }

    @Test
    public void deletesOwnMessagesInRangeAndMaskThroughTheService() throws Exception {
        // A deleting task reports COLLECTING as soon as start returns, before the service has run.
        ChatExportTask task = ChatExportTask.start(0, PEER, "Chat", false, 1, 1, 140, "txt", "");
        assertNotNull(task);
        assertEquals(ChatExportTask.COLLECTING, task.state);
        LinkmeChatTaskService svc = startService();
        runUntil(task, ChatExportTask.COMPLETED);

        // Own (odd) text messages with ids 1..139: 70, deleted in batches of at most 50.
        List<Integer> expected = new ArrayList<>();
        // The expected order is newest first (139, 137, down to 1), the order the history handler
        // hands messages out.
        for (int id = 139; id >= 1; id -= 2) {
            expected.add(id);
        }
        assertEquals(expected, deleted);
        assertEquals(70, task.doneCount);
        assertEquals(70, task.totalCount);
        // scannedCount counts all 150 fetched messages, not just the 70 that matched.
        assertEquals(150, task.scannedCount);
        // The checkpoint must record the final state and done count.
        JSONObject saved = new JSONObject(MessagesController.getGlobalMainSettings().getString("linkme_chat_task", null));
        assertEquals("DONE", saved.getString("state"));
        assertEquals(70, saved.getInt("done"));
        // The service left the foreground and shows the result under its own id.
        assertTrue(shadowOf(svc).isStoppedBySelf());
        NotificationManager nm = (NotificationManager) svc.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification done = shadowOf(nm).getNotification(18022);
        // Its content opens LaunchActivity with the task's action and account.
        Intent open = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("org.telegram.ui.LaunchActivity", open.getComponent().getClassName());
        assertEquals("org.telegram.linkme.CHAT_TASK", open.getAction());
        assertEquals(0, open.getIntExtra("currentAccount", -1));
        // The candidates file is checked after a short wait, since its removal may come after
        // COMPLETED is visible.
        Thread.sleep(100);
        assertFalse(task.candidatesFile.exists());
    }

    @Test
    public void exportWritesTheHistoryToTheDestination() throws Exception {
        // The destination the user picked (a document provider's Uri).
        android.net.Uri destination = android.net.Uri.parse("content://documents/export.jsonl");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(destination, out);
        // Ids 150 down to 11 are 140 messages, so the test expects 140 lines with the newest
        // first. An exporting task starts in RUNNING and deletes nothing.
        ChatExportTask task = ChatExportTask.start(0, PEER, "Chat", true, 3, 11, 150, "json", destination.toString());
        assertEquals(ChatExportTask.RUNNING, task.state);
        startService();
        runUntil(task, ChatExportTask.COMPLETED);
        // Each record is one JSON object on its own line.
        List<String> lines = java.util.Arrays.asList(out.toString("UTF-8").split("\n"));
        assertEquals(140, lines.size());
        JSONObject first = new JSONObject(lines.get(0));
        assertEquals(150, first.getInt("id"));
        assertEquals("text 150", first.getString("text"));
        assertEquals(140, task.doneCount);
        assertTrue(deleted.isEmpty());
        // A blocked dialog can't be exported.
        MessagesController.getInstance(0).blockedPeers.add(PEER);
        // start returns null for a blocked peer. Removing the peer again keeps the shared
        // MessagesController clean for later tests.
        assertNull(ChatExportTask.start(0, PEER, "Chat", true, 3, 11, 150, "json", destination.toString()));
        MessagesController.getInstance(0).blockedPeers.remove(PEER);
    }

    /** A start clears the files earlier tasks left behind (SwitchTask 25 on the io queue), and only those. */
    @Test
    public void startDeletesLeftoverTaskFilesOnly() throws Exception {
        java.io.File root = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "linkme-chat-task");
        root.mkdirs();
        // Two names have the plain task-file form and two share those prefixes in other forms.
        // Only the first two may be deleted.
        String[] names = {"export-12", "candidates-34", "export-12.tmp", "notes-5"};
        for (String name : names) {
            assertTrue(new java.io.File(root, name).createNewFile());
        }
        ChatExportTask task = ChatExportTask.start(0, PEER, "Chat", false, 1, 1, 140, "txt", "");
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // The no-op is posted after start, so once it has run, the cleanup that start queued
        // earlier on ioQueue is expected to be done.
        ChatExportTask.ioQueue.postRunnable(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The task's own candidates file lives in the same directory the cleanup scans.
        assertEquals(root, task.candidatesFile.getParentFile());
        assertFalse(new java.io.File(root, "export-12").exists());
        assertFalse(new java.io.File(root, "candidates-34").exists());
        assertTrue(new java.io.File(root, "export-12.tmp").exists());
        assertTrue(new java.io.File(root, "notes-5").exists());
    }

    @Test
    public void floodWaitPausesForTheServersSecondsThenResumes() throws Exception {
        historyError = "FLOOD_WAIT_3";
        historyFailures.set(1);
        ChatExportTask task = ChatExportTask.start(0, PEER, "Chat", false, 1, 1, 150, "txt", "");
        startService();
        runUntil(task, ChatExportTask.FLOOD_WAIT);
        assertEquals(ChatExportTask.COLLECTING, task.previousState);
        // 2.5 s of looper time is less than the 3 s the error names, so the task must still be
        // waiting.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals(ChatExportTask.FLOOD_WAIT, task.state);
        runUntil(task, ChatExportTask.COMPLETED);
        // With 150 in place of 140, the own messages are odd ids 1 to 149, 75 in all.
        assertEquals(75, deleted.size());
    }

    @Test
    public void serverErrorsRetryThreeTimesThenFail() throws Exception {
        // Three failed history requests are absorbed and the task still completes. A fourth
        // failure ends it in FAILED, with the server's text at the end of errorText.
        historyError = "INTERNAL";
        historyFailures.set(3);
        ChatExportTask task = ChatExportTask.start(0, PEER, "Chat", false, 1, 1, 150, "txt", "");
        startService();
        runUntil(task, ChatExportTask.COMPLETED);

        // The finished task and its checkpoint are cleared so the second start is allowed.
        ChatExportTask.current = null;
        MessagesController.getGlobalMainSettings().edit().clear().commit();
        historyFailures.set(4);
        task = ChatExportTask.start(0, PEER, "Chat", false, 1, 1, 150, "txt", "");
        startService();
        runUntil(task, ChatExportTask.FAILED);
        assertTrue(task.errorText.endsWith("INTERNAL"));
    }

    @Test
    public void cancelActionOfTheNotificationCancelsTheTask() throws Exception {
        ChatExportTask task = ChatExportTask.start(0, PEER, "Chat", false, 1, 1, 150, "txt", "");
        LinkmeChatTaskService svc = startService();
        // Delivered straight to onStartCommand with start id 2, naming the task by its token, as
        // the notification's cancel action would arrive.
        svc.onStartCommand(new Intent(svc, LinkmeChatTaskService.class).setAction("cancel").putExtra("token", task.token), 0, 2);
        assertEquals(ChatExportTask.CANCELLED, task.state);
        // A cancelled task stays cancelled, and a new task may start in its place.
        task.fail("late");
        assertEquals(ChatExportTask.CANCELLED, task.state);
        assertNotNull(ChatExportTask.start(0, PEER, "Chat", false, 1, 1, 150, "txt", ""));
    }

    @Test
    public void unreadableCheckpointIsKeptForRecoveryAndActiveOneRestoresAsInterrupted() throws Exception {
        // A checkpoint that can't be read as a task is moved to the recovery key and removed from
        // the main key. restore then returns null without losing the text.
        MessagesController.getGlobalMainSettings().edit().putString("linkme_chat_task", "{\"schema\":2}").commit();
        assertNull(ChatExportTask.restore(0));
        assertEquals("{\"schema\":2}", MessagesController.getGlobalMainSettings().getString("linkme_chat_task_recovery", null));
        assertFalse(MessagesController.getGlobalMainSettings().contains("linkme_chat_task"));

        // A checkpoint of a task that was still working when the process ended restores as failed.
        ChatExportTask task = ChatExportTask.start(0, PEER, "Chat", false, 1, 1, 150, "txt", "");
        ChatExportTask.current = null;
        ChatExportTask restored = ChatExportTask.restore(0);
        assertEquals(task.token, restored.token);
        assertEquals(ChatExportTask.FAILED, restored.state);
        assertEquals(ChatExportTask.COLLECTING, restored.previousState);
        // Another user signed in on the account: the task is dropped.
        ChatExportTask.current = null;
        // With a different client user id the saved owner no longer matches, so restore drops both
        // the task and its checkpoint.
        AccountRegistry.getInstance(0).setClientUserId(SELF + 1);
        assertNull(ChatExportTask.restore(0));
        assertFalse(MessagesController.getGlobalMainSettings().contains("linkme_chat_task"));
    }
}
