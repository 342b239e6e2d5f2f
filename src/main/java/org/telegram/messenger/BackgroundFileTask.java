/*
 * Runs one of five background jobs for a ChatExportTask, chosen by kind: a scheduled page fetch,
 * reading the next batch of ids from the candidates file, abandoning an in-flight request, failing
 * cleanup, or copying the finished export to its destination. Each job compares its token with the
 * task's generation counter, so work created before the counter moved on does nothing or ends as
 * CANCELLED. The candidate read and the file copy are plain blocking I/O, and they hand their
 * outcome back through AndroidUtilities.runOnUIThread together with the token. Kind 2 is the one
 * job that increments generation, which turns every job holding the older token stale.
 */
package org.telegram.messenger;

import android.net.Uri;

import com.rovegram.messenger.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.telegram.tgnet.ConnectionsManager;

public final class BackgroundFileTask implements Runnable {
    /**
     * Chooses the job in run(): 0, 1, 2 and 3 have their own branches, and any other value
     * performs the export copy.
     */
    public final int kind;
    public final ChatExportTask task;
    /**
     * Snapshot of the task's generation when this job was created, compared again when the job
     * runs.
     */
    public final int token;

    /**
     * The second argument is the token and the third is the kind, so the argument order differs
     * from the field order.
     */
    public BackgroundFileTask(ChatExportTask chatExportTask, int i, int i2) {
        this.kind = i2;
        this.task = chatExportTask;
        this.token = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ChatExportTask chatExportTask = this.task;
                int i = this.token;
                // Cleared whether or not the fetch below runs, so a stale or inactive run still
                // removes the scheduled reference.
                chatExportTask.scheduledTask = null;
                // For example, a job built with token 3 after generation has moved to 4 skips the
                // fetch.
                if (i == chatExportTask.generation && ExportStates.isActive(chatExportTask.state)) {
                    chatExportTask.fetchNextPage();
                }
                return;
            }
            case 1: {
                ChatExportTask chatExportTask = this.task;
                int i = this.token;
                ArrayList arrayList = new ArrayList();
                // Starts at the current read offset, so a failed or empty read reports the offset
                // unchanged.
                long offset = chatExportTask.deleteReadOffset;
                boolean lastWasBoundary = false;
                Exception exc;
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(chatExportTask.candidatesFile, "r")) {
                    // Only bytes below committedBytes count. A file shorter than that, or a read
                    // offset past it, means the checkpoint cannot be trusted.
                    if (randomAccessFile.length() < chatExportTask.committedBytes || chatExportTask.deleteReadOffset > chatExportTask.committedBytes) {
                        throw new IOException("INCOMPLETE_CHECKPOINT");
                    }
                    randomAccessFile.seek(chatExportTask.deleteReadOffset);
                    // Each line is a type char followed by an id; an 'r' line is read only as a batch of its own.
                    while (arrayList.size() < 50 && randomAccessFile.getFilePointer() < chatExportTask.committedBytes) {
                        String readLine = randomAccessFile.readLine();
                        if (readLine == null) {
                            break;
                        }
                        boolean isBoundary = readLine.charAt(0) == 'r';
                        // For lines m5, m6, r7, m8, the first batch takes 5 and 6 and stops at r7.
                        // The next batch takes 7 alone and stops before m8.
                        if (!arrayList.isEmpty() && (lastWasBoundary || isBoundary)) {
                            break;
                        }
                        lastWasBoundary = isBoundary;
                        // substring(1) drops the type char. A malformed number or an empty line
                        // throws, and the catch below turns that into exc.
                        arrayList.add(Integer.valueOf(Integer.parseInt(readLine.substring(1))));
                        // Advanced only after a line is accepted, so the line that ended the batch
                        // is read again next time.
                        offset = randomAccessFile.getFilePointer();
                    }
                    // Reached when the read offset already equals committedBytes, and reported as
                    // the same error as a truncated file.
                    if (arrayList.isEmpty()) {
                        throw new IOException("INCOMPLETE_CHECKPOINT");
                    }
                    exc = null;
                } catch (Exception e) {
                    exc = e;
                }
                // Always posted, error or not. The receiver gets the token to compare with
                // generation, and it gets the offset up to which lines were consumed.
                AndroidUtilities.runOnUIThread(new CandidateBatchLoaded(chatExportTask, i, exc, arrayList, lastWasBoundary, offset));
                return;
            }
            case 2: {
                ChatExportTask chatExportTask = this.task;
                if (this.token == chatExportTask.generation && ExportStates.isActive(chatExportTask.state)) {
                    // The pending request is cancelled first. Incrementing generation next makes
                    // every job and callback still holding the old token stale before the error is
                    // reported.
                    ConnectionsManager.getInstance(chatExportTask.accountId).cancelRequest(chatExportTask.requestId, true);
                    chatExportTask.requestId = 0;
                    chatExportTask.generation++;
                    chatExportTask.onRequestError(null);
                }
                return;
            }
            case 3: {
                ChatExportTask chatExportTask = this.task;
                // Runs only while state equals 4 and the token is current.
                if (this.token == chatExportTask.generation && chatExportTask.state == 4) {
                    chatExportTask.fail(LocaleController.getString(R.string.ExportCleanupFailed, null));
                }
                return;
            }
            default: {
                ChatExportTask chatExportTask = this.task;
                int i = this.token;
                Exception exc = null;
                try {
                    // The export file must exist and be exactly committedBytes long, or nothing is
                    // copied.
                    if (!chatExportTask.exportFile.exists() || chatExportTask.exportFile.length() != chatExportTask.committedBytes) {
                        throw new IOException("INCOMPLETE_CHECKPOINT");
                    }
                    // Checked before the destination is opened, because opening with "wt"
                    // truncates it.
                    if (i != chatExportTask.generation || !chatExportTask.isOwnerCurrent()) {
                        throw new IOException("CANCELLED");
                    }
                } catch (Exception e) {
                    exc = e;
                }
                if (exc == null) {
                    // Copies the finished export to its destination, stopping if the task was superseded.
                    try (InputStream inputStream = new FileInputStream(chatExportTask.exportFile);
                         OutputStream outputStream = ApplicationLoader.applicationContext.getContentResolver().openOutputStream(Uri.parse(chatExportTask.destination), "wt")) {
                        // openOutputStream can return null, so that case is treated as an error
                        // instead of a write failure.
                        if (outputStream == null) {
                            throw new IOException("NO_OUTPUT");
                        }
                        byte[] buffer = new byte[32768];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            // Checked between each read and write. A superseded task stops
                            // mid-copy, leaving in the destination whatever was already written.
                            if (i != chatExportTask.generation || !chatExportTask.isOwnerCurrent()) {
                                throw new IOException("CANCELLED");
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        outputStream.flush();
                    } catch (Exception e) {
                        exc = e;
                    }
                }
                // Success or failure both go to the UI thread, with the token and the code 6.
                AndroidUtilities.runOnUIThread(new ExportTaskResult(chatExportTask, i, exc, 6));
                return;
            }
        }
    }
}
