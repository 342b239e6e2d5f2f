/*
 * Tracks one microphone capture: it owns the AudioRecord, a pool of reusable ByteBuffers, and
 * counts of samples written and buffers queued. finish releases the device at most once and logs
 * the outcome. It then sends the end report first through callbackHandler and then through the
 * session's handler. On success the report is a DeferredTask carrying the sample count; on failure
 * it is a check that fails the session.
 */
package org.telegram.utils.recorder.audio;

import android.media.AudioRecord;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import app.recorder.AdSessionCache;
import app.recorder.DeferredTask;
import app.recorder.RecorderLogger;
import app.recorder.RecordingSession;

/**
 * One capture segment from the microphone: AudioRecordTask steps run on {@link #handler}, chunks go
 * to the session on {@link #callbackHandler}, and the end is reported on the session's handler.
 */
public final class AudioRecorder {
    /**
     * Volatile, so a write on one thread is seen by readers on other threads without locking.
     */
    public volatile boolean stopped;
    /**
     * Set by the first finish call; any later call returns at once.
     */
    public boolean released;
    public AudioRecord audioRecord;
    public final RecorderLogger logger;
    public long lastTickMs;
    public final AdSessionCache cache;
    public final Handler handler;
    public final Handler callbackHandler;
    /**
     * Buffers come back here through releaseBuffer (RecorderTask does this after copying a chunk);
     * a concurrent queue lets offer and poll happen on different threads.
     */
    public final ConcurrentLinkedQueue<ByteBuffer> bufferPool = new ConcurrentLinkedQueue<>();
    public long samplesWritten;
    /**
     * Incremented elsewhere; RecorderTask decrements it only after a chunk's bytes are stored in
     * the session.
     */
    public final AtomicInteger buffersQueued = new AtomicInteger();

    public AudioRecorder(AdSessionCache cache, Handler handler, Handler callbackHandler, RecorderLogger logger) {
        this.cache = cache;
        this.handler = handler;
        this.callbackHandler = callbackHandler;
        this.logger = logger;
    }

    /**
     * Exceptions pass through unchanged; other Throwables, such as Errors, are wrapped, so the
     * result is always an Exception.
     */
    public static Throwable wrapError(Throwable throwable) {
        return throwable instanceof Exception ? throwable : new RuntimeException("Audio capture failed", throwable);
    }

    public void releaseBuffer(ByteBuffer buffer) {
        bufferPool.offer(buffer);
    }

    /** Releases the device once; then, after the queued chunks, reports the end to the session. */
    public void finish(Throwable error) {
        if (released) {
            return;
        }
        released = true;
        if (audioRecord != null) {
            // stop() throws IllegalStateException if the recorder never started; it is ignored so
            // release still runs.
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
        }
        if (error != null) {
            logger.logError("AudioRecord failed", error);
        } else {
            logger.logInfo("AudioRecord finished: samples=" + samplesWritten);
        }
        RecordingSession session = (RecordingSession) cache.owner;
        // A lambda needs an effectively final value, and this copy fixes the count that is
        // reported.
        long samples = samplesWritten;
        // Posting on callbackHandler first puts the report behind every chunk already posted
        // there; only then does the session's handler run it.
        callbackHandler.post(() -> session.handler.post(error == null
                ? new DeferredTask(cache, cache.token, samples, 1)
                : () -> {
                    // A failure is applied only while cache.token equals session.expectedToken;
                    // with any other token it is ignored.
                    if (cache.token == session.expectedToken) {
                        session.fail(error);
                    }
                }));
    }
}
