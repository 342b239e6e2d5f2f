package app.recorder;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Executor;

import app.analytics.ErrorInfo;
import app.multiplex.MultiplexHandler;

import org.telegram.utils.recorder.audio.AudioRecorder;

/**
 * One voice recording: capture segments at 48 kHz mono into memory, then the output file. States: 2
 * starting, 3 recording, 4 writing the output, 5 previewing, 7 waiting to resume, 9 stopped, 10
 * cancelled, 11 ended, 12 failed. Steps of a capture segment carry its token; a step whose token is
 * not {@link #expectedToken} is stale and ignored.
 */
public final class RecordingSession {
    public static final int SAMPLE_RATE = 48000;

    public int state;
    public final Handler handler;
    public final Handler recorderHandler;
    public final Handler callbackHandler;
    public final RecorderLogger logger;
    public final Executor executor;
    public final MultiplexHandler listener;
    public final ErrorInfo errorInfo = new ErrorInfo();
    public final long maxDurationMs;
    /** 16-bit PCM of every segment, in order. */
    public final ByteArrayOutputStream pcm = new ByteArrayOutputStream();

    public AudioRecorder recorder;
    public RecordingOutput output;
    public long expectedToken;
    /** Samples of the finished segments. */
    public long positionSamples;
    /** Samples of the running segment. */
    public long capturedSamples;
    public long pendingSamples;
    public long endSamples;
    public long lastTickMs;
    public double level;
    public Object pendingTask;
    public boolean restartPending;
    public boolean maxReached;
    public boolean seekable;
    public PreviewEngine engine;
    public String endReason;
    public Throwable error;
    public final Runnable tickRunnable = new DurationWatchdog(this, 1);
    public final Runnable maxDurationRunnable = new DurationWatchdog(this, 0);
    public final Runnable pendingTimeoutRunnable = () -> fail(new IllegalStateException("Recorder did not finish"));

    public RecordingSession(Handler handler, Handler recorderHandler, Handler callbackHandler, LogSink sink, Executor executor, MultiplexHandler listener, long maxDurationMs) {
        this.handler = handler;
        this.recorderHandler = recorderHandler;
        this.callbackHandler = callbackHandler;
        this.logger = new RecorderLogger(sink);
        this.executor = executor;
        this.listener = listener;
        this.maxDurationMs = maxDurationMs;
        this.errorInfo.source = this;
    }

    /** Starts recording into the given output. */
    public void start(RecordingOutput output) {
        this.output = output;
        advance();
    }

    /** Starts the next capture segment under a new token. */
    public void advance() {
        state = 2;
        capturedSamples = 0;
        AdSessionCache cache = new AdSessionCache(this, ++expectedToken);
        recorder = new AudioRecorder(cache, recorderHandler, callbackHandler, logger);
        pendingTask = recorder;
        recorderHandler.post(new AudioRecordTask(recorder, 0));
    }

    public void onCaptureStarted() {
        if (state == 2) {
            state = 3;
            long left = maxDurationMs - durationMs();
            handler.postDelayed(maxDurationRunnable, Math.max(left, 0));
        }
    }

    /** Recorded length; the running segment counts until its samples are added to positionSamples. */
    public long durationMs() {
        return (positionSamples + (pendingTask != null ? capturedSamples : 0)) * 1000 / SAMPLE_RATE;
    }

    /** Ends capture; the output is written once the recorder has finished. */
    public void stop() {
        if (state == 2 || state == 3) {
            state = 4;
            endCapture();
        }
    }

    public void cancel() {
        if (state == 2 || state == 3 || state == 4) {
            state = 10;
            endCapture();
        }
    }

    private void endCapture() {
        handler.removeCallbacks(maxDurationRunnable);
        if (recorder != null) {
            recorder.stopped = true;
            handler.postDelayed(pendingTimeoutRunnable, 5000);
        }
    }

    public void releaseResources() {
        recorder = null;
        pendingTask = null;
        handler.removeCallbacks(maxDurationRunnable);
        handler.removeCallbacks(tickRunnable);
        handler.removeCallbacks(pendingTimeoutRunnable);
    }

    public void cleanup() {
        synchronized (pcm) {
            pcm.reset();
        }
        positionSamples = 0;
        capturedSamples = 0;
    }

    public void endWith(String reason) {
        state = 11;
        endReason = reason;
        logger.logInfo("ended: " + reason);
    }

    public void fail(Throwable error) {
        if (state == 11 || state == 12) {
            return;
        }
        releaseResources();
        state = 12;
        this.error = error;
        logger.logError("recording failed", error);
    }

    /** The sample offset where a segment resumed at the given position ends its preview range. */
    public static long offsetFor(long positionSamples) {
        return positionSamples;
    }
}
