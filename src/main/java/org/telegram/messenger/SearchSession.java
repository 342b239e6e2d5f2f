package org.telegram.messenger;

import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One queued own-ad request: runs its task on the request executor within 20 s of being created,
 * and reports once, on the UI thread: onComplete(result) for outcome 0, otherwise onCode(outcome)
 * (1 = retryable failure, 2 = refused).
 */
public final class SearchSession implements Runnable {
    public final Object owner;
    public final RequestTask task;
    public final ResultCallback2 callback;
    public final long deadline = SystemClock.elapsedRealtime() + 20000L;
    public final Runnable timeout = () -> finish(1, null);
    private final AtomicBoolean finished = new AtomicBoolean();

    public SearchSession(Object owner, RequestTask task, ResultCallback2 callback) {
        this.owner = owner;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (finished.get()) {
            return;
        }
        Object result;
        try {
            checkActive();
            result = task.execute(this);
        } catch (IOException | InterruptedException e) {
            finish(1, null);
            return;
        } catch (Exception e) {
            FileLog.e(e);
            finish(2, null);
            return;
        }
        finish(0, result);
    }

    // Throws once the session was finished, cancelled or has run out of time.
    public void checkActive() throws IOException {
        if (finished.get() || SystemClock.elapsedRealtime() >= deadline) {
            throw new IOException("Own-ad request no longer active");
        }
    }

    public void cancel() {
        if (finished.compareAndSet(false, true)) {
            AndroidUtilities.cancelRunOnUIThread(timeout);
        }
    }

    public void finish(int outcome, Object result) {
        if (!finished.compareAndSet(false, true)) {
            return;
        }
        AndroidUtilities.cancelRunOnUIThread(timeout);
        if (callback == null) {
            return;
        }
        AndroidUtilities.runOnUIThread(() -> {
            if (outcome == 0) {
                callback.onComplete(result);
            } else {
                callback.onCode(outcome);
            }
        });
    }
}
