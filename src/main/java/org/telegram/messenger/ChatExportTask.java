/*
 * Runs one long chat task at a time over a dialog's message range, either an export or a
 * collect-then-delete pass, and checkpoints it as JSON in the global main settings. The static
 * current is that task: start replaces it, and restore rebuilds it from the checkpoint and drops
 * it if its creator is no longer signed in. Each history request goes through sendRequest2, which
 * bumps generation and hands the new value to a timeout task and to the callback. Errors pass
 * through onRequestError into a flood pause, a backoff retry or fail. Every state change ends in
 * save, which also notifies listeners and refreshes the service notification.
 */
package org.telegram.messenger;

import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import util.FileNames;

public final class ChatExportTask {

    static final int IDLE = 0;
    static final int COLLECTING = 1;
    static final int DELETING = 2;
    static final int RUNNING = 3;
    static final int ARCHIVING = 4;
    static final int FLOOD_WAIT = 5;
    static final int FAILED = 6;
    static final int COMPLETED = 7;
    static final int CANCELLED = 8;

    /**
     * File work for tasks runs on this background queue.
     */
    public static final DispatchQueue ioQueue = new DispatchQueue("linkme-chat-task-io", true);
    /**
     * Callbacks whose onComplete runs after every save, whether or not the write succeeded.
     */
    public static final ArrayList listeners = new ArrayList<OutboxCallback>();

    /**
     * The single task held in memory; restore hands it out only to the account it belongs to.
     */
    public static ChatExportTask current;
    /**
     * Raised before each request and on cancelPending, and passed to timeout, retry and callback
     * tasks so they carry the value current when they were armed.
     */
    public volatile int generation;

    /**
     * Creation time in milliseconds; it names the candidates and export files.
     */
    public final long token;
    /**
     * Client user id at creation; isOwnerCurrent compares the signed-in user against it.
     */
    public final long owner;

    public final int accountId;
    public final long dialogId;
    public final String title;
    public final boolean exportMode;
    public final int mediaMask;
    public final int fromMessageId;
    public final int toMessageId;
    public final String format;
    public final String destination;

    public final File candidatesFile;

    public final File exportFile;

    public int state;

    /**
     * State to resume after a flood wait or failure, saved under "resumeState".
     */
    public int previousState;

    /**
     * offset_id for the next history page.
     */
    public int offsetId;

    /**
     * Upper bound for history pages: 0 means unbounded, and any other value is included through
     * max_id.
     */
    public int snapshotId;

    public int scannedCount;

    public int totalCount;

    /**
     * Progress through totalCount in the deleting phase; the phase completes once cursor reaches
     * totalCount.
     */
    public int cursor;

    public int doneCount;

    public int failedCount;

    /**
     * Counts non-flood errors; a retry is scheduled only while it stays at 3 or below.
     */
    public int retryCount;

    public String errorText = "";

    public long cooldownUntil;

    public long committedBytes;

    public long deleteReadOffset;

    /**
     * Id of the request in flight, or 0 when none is pending.
     */
    public int requestId;

    public boolean running;

    public Runnable timeoutTask;

    public Runnable scheduledTask;

    public ChatExportTask(final int accountId, final long dialogId, final String title, final boolean exportMode, final int mediaMask, final int fromMessageId, final int toMessageId, final String format, final String destination, final long token, final long owner) {
        this.accountId = accountId;
        this.dialogId = dialogId;
        this.title = title;
        this.exportMode = exportMode;
        this.mediaMask = mediaMask;
        this.fromMessageId = fromMessageId;
        this.toMessageId = toMessageId;
        this.format = format;
        this.destination = destination;
        this.token = token;
        this.owner = owner;
        // Export mode starts fetching right away; otherwise the task first collects candidates.
        this.state = exportMode ? RUNNING : COLLECTING;
        final File root = new File(ApplicationLoader.applicationContext.getFilesDir(), "linkme-chat-task");
        if (!root.isDirectory()) root.mkdirs();
        this.candidatesFile = new File(root, FileNames.nameFor(token, "candidates-"));
        final File exportFile = new File(root, FileNames.nameFor(token, "export-"));
        this.exportFile = exportFile;
    }

    public static boolean isDialogAccessible(final int accountId, final long dialogId) {
        // Negative ids are chats looked up by their negation (for example, -100 looks up chat
        // 100), and positive ids are users. The peer must be known locally and not blocked.
        if (dialogId == 0 || AmountFormatter.isInvalidId(dialogId)) return false;
        final MessagesController messages = MessagesController.getInstance(accountId);
        final TLRPC.Chat chat = dialogId < 0 ? messages.getChat(-dialogId) : null;
        final TLRPC.User user = dialogId > 0 ? messages.getUser(dialogId) : null;
        return (dialogId < 0 ? chat != null : user != null) && !messages.isBlockedDialog(dialogId);
    }

    public static int mediaType(final TLRPC.Message message) {
        final TLRPC.MessageMedia m = message.media;
        // Polls are checked first; the results are the single-bit values 4, 1, 2 or 8.
        if (m instanceof TLRPC.TL_messageMediaPoll) return 4;
        if (m == null || m instanceof TLRPC.TL_messageMediaEmpty || m instanceof TLRPC.TL_messageMediaWebPage) return 1;
        if (m instanceof TLRPC.TL_messageMediaPhoto || m instanceof TLRPC.TL_messageMediaDocument) return 2;
        return 8;
    }

    /** Starts a new task, or returns null if one cannot be started. */
    public static ChatExportTask start(final int accountId, final long dialogId, final String title, final boolean exportMode, final int mediaMask, final int fromMessageId, final int toMessageId, final String format, final String destination) {
        // Loads any checkpoint from a previous run before deciding whether a new task may start.
        restore(accountId);
        // A checkpoint that is stored but not loaded into memory blocks a new start and shows a
        // toast.
        if (current == null && MessagesController.getGlobalMainSettings().contains("linkme_chat_task")) {
            Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString(2131748825,null), Toast.LENGTH_LONG).show();
            return null;
        }
        // Refuses while the current task is in a state that cancel and fail would still act on.
        // Also refuses a zero or invalid dialog, an inverted range (from 500 to 100 fails), an
        // empty mask, or an inaccessible dialog in export mode.
        if (current != null && !ExportStates.isKnownState(current.state) || dialogId == 0 || AmountFormatter.isInvalidId(dialogId) || fromMessageId > toMessageId || mediaMask == 0 || exportMode && !isDialogAccessible(accountId, dialogId)) return null;
        if (current != null) {
            // The replaced task gets the same kind-1 cleanup that cancel and completion post.
            ioQueue.postRunnable(new DownloadCleanupTask(current, 1));
        }
        current = new ChatExportTask(accountId, dialogId, title, exportMode, mediaMask, fromMessageId, toMessageId, format, destination, System.currentTimeMillis(), AccountRegistry.getInstance(accountId).getClientUserId());
        ioQueue.postRunnable(new SwitchTask(25, current, current.candidatesFile.getParentFile()));
        // Seeds previousState so the first save writes the starting phase as resumeState.
        current.previousState = current.state;
        current.save();
        // If the foreground service cannot start, the task is failed at once but still returned.
        if (!LinkmeChatTaskService.start()) {
            current.fail(LocaleController.getString(2131748821,null));
        }
        return current;
    }

    public static synchronized ChatExportTask restore(final int accountId) {
        // The checkpoint is read only when no task is in memory; later calls reuse current.
        if (current == null) {
            final String raw = MessagesController.getGlobalMainSettings().getString("linkme_chat_task", null);
            if (raw != null) {
                try {
                    final JSONObject o = new JSONObject(raw);
                    // Checkpoints from another schema are rejected.
                    if (o.optLong("schema", 1) != 1) {
                        throw new IllegalArgumentException("Unsupported chat checkpoint schema");
                    }
                    // Required keys use get* and throw when absent, which sends the checkpoint to
                    // the recovery key. cooldownUntil, committedBytes, deleteReadOffset and error
                    // fall back to 0 or an empty string.
                    current = new ChatExportTask(o.getInt("account"), o.getLong("dialog"), o.getString("title"), o.getBoolean("export"), o.getInt("mask"), o.getInt("from"), o.getInt("to"), o.getString("format"), o.getString("destination"), o.getLong("token"), o.getLong("owner"));
                    current.offsetId = o.getInt("offset");
                    current.snapshotId = o.getInt("snapshot");
                    current.scannedCount = o.getInt("scanned");
                    current.totalCount = o.getInt("total");
                    current.cursor = o.getInt("cursor");
                    current.doneCount = o.getInt("done");
                    current.failedCount = o.getInt("failed");
                    current.cooldownUntil = o.optLong("cooldownUntil");
                    current.committedBytes = o.optLong("committedBytes");
                    current.deleteReadOffset = o.optLong("deleteReadOffset");
                    current.previousState = UiUtils.jobStateFromName(o.getString("resumeState"));
                    int state = UiUtils.jobStateFromName(o.getString("state"));
                    // A stored state that passes isKnownState is kept with its saved error. Any
                    // other state becomes FAILED with a localized message, while resumeState still
                    // remembers the phase.
                    current.state = ExportStates.isKnownState(state) ? state : FAILED;
                    current.errorText = ExportStates.isKnownState(state) ? o.optString("error") : LocaleController.getString(2131748827,null);
                } catch (final Exception err) {
                    // An unreadable checkpoint is kept under a separate recovery key.
                    MessagesController.getGlobalMainSettings().edit().putString("linkme_chat_task_recovery", raw).remove("linkme_chat_task").commit();
                    FileLog.e(new IllegalStateException("Unreadable chat checkpoint retained for recovery"));
                    current = null;
                }
            }
        }
        // A task whose creating user is no longer signed in on its account is cancelled and dropped.
        if (current != null && !current.isOwnerCurrent()) {
            current.cancel();
            current = null;
            MessagesController.getGlobalMainSettings().edit().remove("linkme_chat_task").apply();
        }
        // A task that belongs to another account stays in current but is not returned; for
        // example, restore(0) gives null while account 1's task stays loaded.
        return current != null && current.accountId == accountId ? current : null;
    }

    public static void writeFile(final File file, final String text, final boolean append) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            // sync forces the bytes to storage before the stream closes; append false truncates
            // the file first.
            out.getFD().sync();
        }
    }

    public final boolean canRun() {
        // Export mode also needs the dialog to still pass isDialogAccessible.
        return isOwnerCurrent() && (!exportMode || isDialogAccessible(accountId, dialogId));
    }

    public final void cancel() {
        // No-op for states that pass isKnownState. Pending work is cancelled before the state
        // changes, so no queued retry or timeout fires afterwards.
        if (ExportStates.isKnownState(state)) return;
        cancelPending();
        state = CANCELLED;
        this.running = false;
        ioQueue.postRunnable(new DownloadCleanupTask(this, 1));
        save();
    }

    public final void save() {
        try {
            final JSONObject o = new JSONObject();
            o.put("schema", 1);
            o.put("account", accountId); o.put("owner", owner);
            o.put("dialog", dialogId); o.put("title", title);
            o.put("export", exportMode); o.put("mask", mediaMask);
            o.put("from", fromMessageId); o.put("to", toMessageId);
            o.put("format", format); o.put("destination", destination);
            o.put("token", token); o.put("state", UiUtils.jobStateName(state));
            o.put("committedBytes", committedBytes);
            o.put("deleteReadOffset", deleteReadOffset);
            // Falls back to the current state when no earlier phase was recorded.
            o.put("resumeState", UiUtils.jobStateName(previousState == IDLE ? state : previousState));
            o.put("offset", offsetId); o.put("snapshot", snapshotId);
            o.put("scanned", scannedCount); o.put("total", totalCount);
            o.put("cursor", cursor); o.put("done", doneCount); o.put("failed", failedCount);
            o.put("error", errorText); o.put("cooldownUntil", cooldownUntil);
            // commit writes synchronously, so the checkpoint is on disk before listeners hear
            // about it.
            MessagesController.getGlobalMainSettings().edit().putString("linkme_chat_task", o.toString()).commit();
        } catch (final Exception err) {
            FileLog.e(err);
        }
        // Iterates over a copy, so listeners may add or remove themselves during onComplete.
        for (final Object listener : new ArrayList<>(listeners)) {
            ((OutboxCallback) listener).onComplete();
        }
        final LinkmeChatTaskService service = LinkmeChatTaskService.instance;
        if (service != null) service.updateNotification();
    }

    public final void pauseForFlood(final long delay) {
        // Repeated flood waits keep the phase from before the first one as previousState.
        if (state != FLOOD_WAIT) previousState = state;
        cooldownUntil = System.currentTimeMillis() + delay;
        state = FLOOD_WAIT;
        save();
        // Stored in scheduledTask so cancelPending can remove it before it fires.
        AndroidUtilities.runOnUIThread(scheduledTask = new DownloadCleanupTask(this, 0), delay);
    }

    public final void onRequestError(final TLRPC.TL_error err) {
        // A null error is treated as a timeout with the text "TIMEOUT".
        final String text = err == null ? "TIMEOUT" : err.text;
        int seconds = 0;
        if (text != null && (text.startsWith("FLOOD_WAIT_") || text.startsWith("FLOOD_PREMIUM_WAIT_"))) {
            try {
                // "FLOOD_WAIT_30" gives 30 seconds (30000 ms); "FLOOD_WAIT_0" is raised to 1. A
                // non-numeric suffix leaves 0, and the error falls through to the retry path.
                seconds = Math.max(1, Integer.parseInt(text.substring(text.lastIndexOf('_') + 1)));
            } catch (final NumberFormatException ignored) { }
        }
        if (seconds > 0) {
            pauseForFlood(seconds * 1000L);
            return;
        }
        retryCount++;
        // Timeouts and server-side errors are retried with exponential backoff.
        if (retryCount <= 3 && (err == null || err.code < 0 || err.code >= 500)) {
            final long shift = retryCount;
            // The first retry waits 2000 ms, the second 4000 and the third 8000. A fourth error,
            // or any client error with a code from 0 to 499, fails the task.
            final long waitMillis = 1000L << shift;
            AndroidUtilities.runOnUIThread(scheduledTask = new BackgroundFileTask(this, generation, 0), waitMillis);
            return;
        }
        fail(LocaleController.getString(2131748823,null) + "\n" + text);
    }

    /** Whether the task's account is signed in as the user that created it. */
    public final boolean isOwnerCurrent() {
        return AccountRegistry.getInstance(accountId).isClientActivated() && owner == AccountRegistry.getInstance(accountId).getClientUserId();
    }

    public final void fail(String reason) {
        if (ExportStates.isKnownState(state)) return;
        // A failure during a flood wait keeps the phase from before the wait as previousState.
        if (state != FAILED && state != FLOOD_WAIT) previousState = state;
        cancelPending();
        state = FAILED;
        errorText = reason;
        this.running = false;
        save();
    }

    public final void sendRequest2(final TLObject request, final ResponseCallback callback) {
        if (!canRun()) {
            cancel();
            return;
        }
        // Bumped before arming the 45-second timeout, so the timeout and the callback both carry
        // the new generation.
        generation++;
        AndroidUtilities.runOnUIThread(timeoutTask = new BackgroundFileTask(this, generation, 2), 45000L);
        // The id is kept so cancelPending can cancel this request.
        requestId = ConnectionsManager.getInstance(accountId).sendRequest(request, new RequestCallback2(this, generation, callback, 2));
    }

    /** Status line: the phase label followed by the progress counts. */
    public final String getStatusText() {
        String status;
        if (state == COLLECTING || state == RUNNING) {
            status = LocaleController.getString(2131748822,null);
        } else if (state == FLOOD_WAIT) {
            status = LocaleController.getString(2131748829,null);
        } else if (state == FAILED) {
            status = LocaleController.getString(2131748824,null);
        } else if (state == COMPLETED) {
            status = LocaleController.getString(2131748828,null);
        } else if (state == CANCELLED) {
            status = LocaleController.getString(2131748830,null);
        } else {
            status = LocaleController.getString(exportMode ? 2131748844 : 2131748856,null);
        }
        // While collecting or running, only the scanned count is shown, for example "… · 250".
        // Other states show done over total, such as "40/120".
        String count = state == COLLECTING || state == RUNNING ? String.valueOf(scannedCount) : doneCount + "/" + totalCount;
        return status + " · " + count;
    }

    public final void fetchNextPage() {
        if (!canRun()) {
            cancel();
            return;
        }
        // Archiving runs on the I/O queue under a 120-second timeout; both tasks share one
        // generation.
        if (state == ARCHIVING) {
            int g = generation;
            AndroidUtilities.runOnUIThread(timeoutTask = new BackgroundFileTask(this, g, 3), 120000L);
            ioQueue.postRunnable(new BackgroundFileTask(this, g, 4));
            return;
        }
        if (state == DELETING) {
            // The deleting phase completes once cursor reaches totalCount; otherwise the next
            // batch runs on the I/O queue.
            if (cursor >= totalCount) {
                state = COMPLETED;
                errorText = "";
                ioQueue.postRunnable(new DownloadCleanupTask(this, 1));
                save();
                return;
            }
            int g = generation;
            ioQueue.postRunnable(new BackgroundFileTask(this, g, 1));
            return;
        }
        // Other states, such as FLOOD_WAIT or terminal ones, fetch nothing.
        if (state != COLLECTING && state != RUNNING) return;
        final TLRPC.TL_messages_getHistory req = new TLRPC.TL_messages_getHistory();
        req.peer = MessagesController.getInstance(accountId).getInputPeer(dialogId);
        req.limit = 100;
        req.offset_id = offsetId;
        // getHistory returns ids below max_id, so a snapshot of 5000 sends 5001 to include message
        // 5000. Integer.MAX_VALUE is passed as is to avoid overflow, and 0 leaves the page
        // unbounded.
        req.max_id = snapshotId == 0 ? 0 : snapshotId == Integer.MAX_VALUE ? Integer.MAX_VALUE : snapshotId + 1;
        sendRequest2(req, new HistoryCallback(this, 13));
    }

    public final void cancelPending() {
        // Bumping generation gives any task armed earlier an older value than the task's own.
        generation++;
        if (requestId != 0) {
            ConnectionsManager.getInstance(accountId).cancelRequest(requestId, true);
        }
        requestId = 0;
        if (scheduledTask != null) {
            AndroidUtilities.cancelRunOnUIThread(scheduledTask);
        }
        if (timeoutTask != null) {
            AndroidUtilities.cancelRunOnUIThread(timeoutTask);
        }
        scheduledTask = timeoutTask = null;
    }

}
