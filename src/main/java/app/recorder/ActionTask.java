/*
 * Runs one listener step for a recording output, chosen by an integer kind. Kinds 0 and 2 report
 * the output's id and result to the owning session's listener, and kinds 1 and 3 only null-check
 * that listener. Any other kind takes the pending file for the output's id out of the listener's
 * shared store and posts a cache-write task for it. That task goes to the store's handler, so the
 * write runs on that handler's thread, not on the thread that ran this step.
 */
package app.recorder;

import android.os.Handler;

import java.io.File;

import app.multiplex.MultiplexHandler;
import app.storage.PendingFileStore;

import org.telegram.messenger.CacheRecord;
import org.telegram.messenger.CacheWriteTask;

/** Listener step for a recording output of a recording session. */
public final class ActionTask implements Runnable {
    public final int kind;
    public final RecordingSession owner;
    public final RecordingOutput output;

    public ActionTask(RecordingSession owner, RecordingOutput output, int kind) {
        this.kind = 4;
        this.owner = owner;
        this.output = output;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.listener.onOutputReady(output.id, output.result);
                return;
            case 1: {
                MultiplexHandler listener = owner.listener;
                long id = output.id;
                // getClass() acts only as a null check here: it throws NullPointerException when
                // the session has no listener.
                listener.getClass();
                return;
            }
            case 2:
                owner.listener.onOutputReady(output.id, output.result);
                return;
            case 3: {
                MultiplexHandler listener = owner.listener;
                long id = output.id;
                listener.getClass();
                return;
            }
            default: {
                MultiplexHandler listener = owner.listener;
                long id = output.id;
                File file;
                // The file is removed under the store's lock so only one step can claim a given
                // id. A repeated run for the same id gets null and posts nothing.
                synchronized (((PendingFileStore) listener.store).lock) {
                    file = (File) ((PendingFileStore) listener.store).pendingFiles.remove(Long.valueOf(id));
                }
                if (file != null) {
                    Handler handler = ((PendingFileStore) listener.store).handler;
                    CacheRecord record = (CacheRecord) listener.record;
                    // The record and the file travel together in the posted task, which carries
                    // the listener and id so the write can be tied back to this output.
                    handler.post(new CacheWriteTask(listener, id, record, file, 0));
                }
            }
        }
    }

    public ActionTask(RecordingSession owner, RecordingOutput output, long offset, long length, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.output = output;
    }

    public ActionTask(RecordingSession owner, RecordingOutput output, Exception error) {
        this.kind = 3;
        this.owner = owner;
        this.output = output;
    }
}
