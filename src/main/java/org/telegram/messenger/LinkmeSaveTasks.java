package org.telegram.messenger;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.telegram.tgnet.TLRPC;

import timeouts.TimeoutToken;

/**
 * The batch-save entries of each account (cache: the account's PeerState). Finished entries
 * beyond MAX_FINISHED are dropped and the open ones are kept in the account's preferences under
 * "rove_save_tasks_v1"; at most MAX_RUNNING transfers run at once.
 */
public final class LinkmeSaveTasks {

    public static final int MAX_RUNNING = 3;
    public static final int MAX_FINISHED = 50;
    public static final HashMap<Integer, PeerState> cache = new HashMap<>();

    private LinkmeSaveTasks() {
    }

    /** The account's batch-save state, made on first use (close() ends a use). */
    public static PeerState open(int account) {
        synchronized (cache) {
            PeerState peer = cache.get(account);
            if (peer == null || peer.ownerId != AccountRegistry.getInstance(account).getClientUserId()) {
                peer = new PeerState(account);
                cache.put(account, peer);
            }
            return peer;
        }
    }

    /** Ends a use of open(): stores the entries when they changed. */
    public static void close(PeerState peer) {
        if (peer.isDirty) {
            peer.isDirty = false;
            trimAndSchedule(peer);
        }
    }

    /** The account's entry saving a message's media, or null. */
    public static MediaEntry find(int account, MessageObject message) {
        PeerState peer = open(account);
        return (MediaEntry) peer.entries.get(taskKey(message.getDialogId() + "_" + message.getId()));
    }

    /** Cancels an entry: it ends as failed and leaves its peer's entries. */
    public static void cancel(PeerState peer, MediaEntry entry) {
        entry.transfer.complete(System.currentTimeMillis(), false);
        finishTask(peer, entry);
        peer.entries.remove(taskKey(entry.source));
        peer.isDirty = true;
    }

    /** The key an entry's source is kept under in its peer's entries. */
    public static String taskKey(Object source) {
        return String.valueOf(source);
    }

    /** Stops a pending retry of the entry. */
    public static void cancelFuture(MediaEntry entry) {
        if (entry.retryTask != null) {
            AndroidUtilities.cancelRunOnUIThread(entry.retryTask);
            entry.retryTask = null;
        }
    }

    /** Ends an entry for good: no retry, and its listener (once) is told it failed. */
    @SuppressWarnings("unchecked")
    public static void finishTask(PeerState peer, MediaEntry entry) {
        cancelFuture(entry);
        entry.pendingAction = null;
        if (!entry.completed && entry.listener != null) {
            CompletionListener listener = entry.listener;
            entry.completed = true;
            entry.listener = null;
            entry.listenerContext = null;
            listener.onComplete(false, true);
        }
    }

    /** A retry's time came (the entry's retry runnable): the entry waits for a free transfer again. */
    public static void retry(MediaEntry entry, PeerState peer) {
        entry.retryTask = null;
        startDownloads(peer);
    }

    /** Starts waiting entries (not waiting for a retry) while fewer than MAX_RUNNING run. */
    public static void startDownloads(PeerState peer) {
        int running = 0;
        ArrayList<MediaEntry> entries = new ArrayList<>(((Map<String, MediaEntry>) peer.entries).values());
        for (MediaEntry entry : entries) {
            if (entry.transfer.getState() == 2) {
                running++;
            }
        }
        for (MediaEntry entry : entries) {
            if (running >= MAX_RUNNING) {
                return;
            }
            if (entry.transfer.getState() == 0 && entry.retryTask == null) {
                entry.transfer.start();
                running++;
                Object message = entry.listenerContext;
                Utilities.globalQueue.postRunnable(() -> copy(peer, entry, (MessageObject) message));
            }
        }
    }

    /**
     * A batch the service took (MediaBatchSaver.startSave; saveStatus is its service task): an
     * entry per message copies the message's file into the batch's destination. The task hears
     * the saved count (onStart) after each entry and, once all ended, the result (onCancel: 3 when
     * every file was saved, else 2); the service stops when it has no task left.
     */
    public static void save(MediaBatchSaver batch) {
        int taskId = batch.saveStatus;
        BatchSaveTask task = LinkmeBatchSaveService.tasks.get(taskId);
        if (task == null) {
            return;
        }
        int total = batch.messages.size();
        int[] counts = new int[2];
        PeerState peer = open(batch.account.currentAccount);
        for (Object item : batch.messages) {
            MessageObject message = (MessageObject) item;
            MediaEntry entry = new MediaEntry();
            entry.source = message.getDialogId() + "_" + message.getId();
            entry.uri = batch.uri;
            entry.listenerContext = message;
            entry.listener = (success, failed) -> {
                if (success) {
                    counts[0]++;
                }
                task.onStart.run(counts[0]);
                if (++counts[1] == total) {
                    LinkmeBatchSaveService.tasks.remove(taskId);
                    PendingSaveRegistry.pending.remove(taskId);
                    NotificationCenter.getInstance(task.accountId).postNotificationName(NotificationCenter.pendingSaveUpdated);
                    LinkmeBatchSaveService service = LinkmeBatchSaveService.instance;
                    if (LinkmeBatchSaveService.tasks.isEmpty() && service != null) {
                        service.stopForeground(true);
                        service.stopSelf();
                    }
                    task.onCancel.run(counts[0] == total ? 3 : 2);
                }
            };
            peer.entries.put(taskKey(entry.source), entry);
        }
        peer.isDirty = true;
        startDownloads(peer);
        close(peer);
    }

    /**
     * Copies a message's file (its document's: where it was sent from, else the cache file under its
     * name) into the entry's destination, a directory or a document tree, under the document's file
     * name when it has one, else the file's own; then ends the entry's transfer on the UI thread
     * (ObservationRunnable).
     */
    public static void copy(PeerState peer, MediaEntry entry, MessageObject message) {
        boolean saved = false;
        try {
            TLRPC.Document document = message.messageOwner.media != null ? message.messageOwner.media.document : null;
            File file = document != null && document.localPath != null ? new File(document.localPath) : new File(FileHelper.pathFor(null, message.getFileName()));
            String name = java.util.Objects.requireNonNullElse(FileHelper.getDocumentFileName(document), file.getName());
            ContentResolver resolver = ApplicationLoader.applicationContext.getContentResolver();
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = "file".equals(entry.uri.getScheme()) ? new FileOutputStream(new File(entry.uri.getPath(), name))
                         : resolver.openOutputStream(DocumentsContract.createDocument(resolver, DocumentsContract.buildDocumentUriUsingTree(entry.uri, DocumentsContract.getTreeDocumentId(entry.uri)), "application/octet-stream", name))) {
                byte[] buffer = new byte[32768];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
            saved = true;
        } catch (Exception e) {
            FileLog.e(e);
        }
        AndroidUtilities.runOnUIThread(new ObservationRunnable(peer, entry, System.currentTimeMillis(), saved, new TimeoutToken()));
    }

    /** Drops the oldest finished entries beyond MAX_FINISHED and stores the sources of the open ones. */
    @SuppressWarnings("unchecked")
    public static void trimAndSchedule(PeerState peer) {
        Map<String, MediaEntry> entries = (Map<String, MediaEntry>) peer.entries;
        int finished = 0;
        for (MediaEntry entry : entries.values()) {
            if (entry.transfer.getState() == 6) {
                finished++;
            }
        }
        JSONArray open = new JSONArray();
        for (java.util.Iterator<MediaEntry> it = entries.values().iterator(); it.hasNext(); ) {
            MediaEntry entry = it.next();
            int state = entry.transfer.getState();
            if (state == 6 && finished > MAX_FINISHED) {
                it.remove();
                finished--;
            } else if (state != 6) {
                open.put(taskKey(entry.source));
            }
        }
        SharedPreferences.Editor editor = MessagesController.getInstance(peer.accountId).getMainPreferences().edit();
        if (open.length() == 0) {
            editor.remove("rove_save_tasks_v1");
        } else {
            editor.putString("rove_save_tasks_v1", open.toString());
        }
        editor.apply();
    }
}
