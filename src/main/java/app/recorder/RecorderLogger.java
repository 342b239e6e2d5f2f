/*
 * Writes info and error lines to a sink, each prefixed with the logger's id, the time since the
 * logger was created and the current thread's name, such as "AudioRecorder[3] t+120ms [main]
 * started".
 */
package app.recorder;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicLong;

public final class RecorderLogger {
    /**
     * The counter is shared by all loggers, and the atomic increment gives each logger a distinct
     * id starting at 1, even when loggers are created on several threads.
     */
    public static final AtomicLong nextId = new AtomicLong(1L);

    public final LogSink sink;
    public final long id = nextId.getAndIncrement();
    /**
     * elapsedRealtime is monotonic, so elapsed times stay correct across wall-clock changes.
     */
    public final long createdAt = SystemClock.elapsedRealtime();

    public RecorderLogger(LogSink sink) {
        this.sink = sink;
    }

    public void logInfo(String message) {
        long elapsed = SystemClock.elapsedRealtime() - createdAt;
        sink.write("AudioRecorder[" + id + "] t+" + elapsed + "ms ["
                + Thread.currentThread().getName() + "] " + message);
    }

    public void logError(String message, Throwable throwable) {
        long elapsed = SystemClock.elapsedRealtime() - createdAt;
        sink.logError("AudioRecorder[" + id + "] t+" + elapsed + "ms ["
                + Thread.currentThread().getName() + "] " + message, throwable);
    }
}
