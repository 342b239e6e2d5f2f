/*
 * Wraps a LabelerEngine so that load, release and detect run on the engine under this object's
 * lock and report telemetry. load logs a load event with NO_ERROR, and release logs a close event.
 * detect times the engine call and passes the outcome to recordMetrics. recordMetrics sends a
 * detect event only when the logger allows it, then queues a stats task, then sends a usage event
 * at most once every 30 minutes. The shared flag modelFresh is reported as the cold-start value:
 * it is true after construction or release and is cleared by the first successful detect.
 */
package imagelabel;

import app.pages.EventWrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.support.v4.media.session.a0_2;

import app.ui.helpers.ArraySeq;
import app.ui.helpers.DetectEvent;
import app.ui.helpers.DetectStats;
import app.ui.helpers.EmptySeqs;
import app.ui.helpers.ErrorCode;
import app.ui.helpers.EventName;
import app.ui.helpers.ImmutableSeq;
import app.ui.helpers.InferenceInfo;
import app.ui.helpers.InputFormat;
import app.ui.helpers.LazyProvider;
import app.ui.helpers.LoadEvent;
import app.ui.helpers.LogEvent;
import app.ui.helpers.LoggingType;
import app.ui.helpers.MediaCacheEntry;
import app.ui.helpers.MetricsLogger;
import app.ui.helpers.OptionsInfo;
import app.ui.helpers.StatsTask;
import app.ui.helpers.TranslateTask;
import app.ui.helpers.TrustAnchor;
import app.ui.helpers.UsageTracker;

import app.ui.helpers.ArrayNullChecks;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import eventbuilders.LoadEventBuilder;

import gmsinternal.Checks;
import gmsinternal.TelemetryBatch;
import gmsinternal.TelemetryEvent;

import infobuilders.ImageInfoBuilder;

import inputimage.ImageSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import labelerrors.LabelingException;

import labeloptions.LabelerOptions;

import mltasks.ModelTask;
import mltasks.TaskExecutor;

import optionbuilders.OptionsBuilder;

import telemetry.TelemetryClient;

public final class ImageLabelerImpl extends ModelTask {
    /**
     * Starts true and is set back to true by release; only a successful detect clears it.
     */
    public boolean modelFresh = true;
    public final LabelerEngine delegate;
    public final MetricsLogger metricsLogger;
    /**
     * Built once in the constructor from the options' threshold, then reused in the load, detect
     * and stats events.
     */
    public final OptionsInfo detectorOptions;
    public final UsageTracker usageTracker;

    @Override // mltasks.ModelTask
    public final synchronized void load() throws LabelingException {
        // The engine loads first; if it throws, the exception propagates and no load event is
        // queued.
        this.delegate.load();
        MetricsLogger logger = this.metricsLogger;
        LogEvent logEvent = new LogEvent();
        logEvent.type = LoggingType.TYPE_THIN;
        LoadEventBuilder loadBuilder = new LoadEventBuilder();
        loadBuilder.options = this.detectorOptions;
        ImmutableSeq emptySeq = EmptySeqs.EMPTY;
        Object[] errorCodes = {ErrorCode.NO_ERROR};
        // Checks the first element of the one-element array before it is wrapped as the immutable
        // error-code sequence.
        ArrayNullChecks.checkElementsNotNull(1, errorCodes);
        loadBuilder.errorCodes = new ArraySeq(1, errorCodes);
        logEvent.loadEvent = new LoadEvent(loadBuilder);
        EventWrapper wrapper = new EventWrapper(logEvent, 0);
        EventName eventName = EventName.ON_DEVICE_IMAGE_LABEL_LOAD;
        String tag = logger.sessionTag();
        // The load event goes to TaskExecutor.INSTANCE instead of being logged inline.
        TaskExecutor.INSTANCE.execute(new TranslateTask(logger, wrapper, eventName, tag, 0));
    }

    @Override // mltasks.ModelTask
    public final synchronized void release() {
        this.delegate.release();
        // Resetting here makes the next successful detect report a cold start again.
        this.modelFresh = true;
        MetricsLogger logger = this.metricsLogger;
        LogEvent logEvent = new LogEvent();
        logEvent.type = LoggingType.TYPE_THIN;
        EventWrapper wrapper = new EventWrapper(logEvent, 0);
        EventName eventName = EventName.ON_DEVICE_IMAGE_LABEL_CLOSE;
        String tag = logger.sessionTag();
        TaskExecutor.INSTANCE.execute(new TranslateTask(logger, wrapper, eventName, tag, 0));
    }

    public ImageLabelerImpl(LabelerOptions labelerOptions, LabelerEngine labelerEngine, MetricsLogger metricsLogger) {
        // Only the options' threshold is kept, inside detectorOptions; the options object itself
        // is not stored.
        Checks.requireNonNull(labelerOptions, "ImageLabelerOptions can not be null");
        this.delegate = labelerEngine;
        this.metricsLogger = metricsLogger;
        OptionsBuilder optionsBuilder = new OptionsBuilder(7, false);
        optionsBuilder.threshold = labelerOptions.threshold;
        this.detectorOptions = new OptionsInfo(optionsBuilder);
        // The application context is taken from the MlKitContext singleton, not from a parameter.
        Context context = MlKitContext.getInstance().getApplicationContext();
        this.usageTracker = new UsageTracker(context, 0);
    }

    @Override // mltasks.ModelTask
    public final Object detect(ImageSource image) throws LabelingException {
        ArrayList labels;
        // The engine call and the metrics run under the same lock as load and release, so
        // modelFresh cannot change mid-call.
        synchronized (this) {
            // elapsedRealtime is monotonic, so the measured duration does not shift when the wall
            // clock is changed.
            long startTime = SystemClock.elapsedRealtime();
            try {
                // The engine does not declare the exception; this keeps the catch below legal.
                if (false) {
                    throw (LabelingException) null;
                }
                labels = this.delegate.detect(image);
                // Metrics are recorded before modelFresh is cleared, so the first success after
                // load or release still reports a cold start.
                recordMetrics(ErrorCode.NO_ERROR, image, startTime);
                this.modelFresh = false;
            } catch (LabelingException e) {
                // An engine error code of 14 is reported as MODEL_NOT_DOWNLOADED and any other
                // code as UNKNOWN_ERROR. The exception is then rethrown, and modelFresh stays as
                // it was.
                recordMetrics(e.errorCode == 14 ? ErrorCode.MODEL_NOT_DOWNLOADED : ErrorCode.UNKNOWN_ERROR, image, startTime);
                throw e;
            }
        }
        return labels;
    }

    public final void recordMetrics(ErrorCode errorCode, ImageSource image, long startTime) {
        int size;
        InputFormat inputFormat;
        // Measures the time from detect's start until now, including the engine call.
        long duration = SystemClock.elapsedRealtime() - startTime;
        MetricsLogger logger = this.metricsLogger;
        EventName eventName = EventName.ON_DEVICE_IMAGE_LABEL_DETECT;
        logger.getClass();
        long now = SystemClock.elapsedRealtime();
        // The detect event is built only when shouldLog allows this event at this time;
        // lastLogTimes is then updated with now for the next check.
        if (logger.shouldLog(eventName, now)) {
            logger.lastLogTimes.put(eventName, now);
            LogEvent logEvent = new LogEvent();
            logEvent.type = LoggingType.TYPE_THIN;
            a0_2 detectBuilder = new a0_2(9, false);
            LazyProvider inference = new LazyProvider();
            // Masking clears the sign bit: a non-negative duration passes unchanged, while -1
            // would become Long.MAX_VALUE.
            inference.durationMs = duration & Long.MAX_VALUE;
            inference.errorCode = errorCode;
            // Reports whether this is the first detect since construction or release.
            inference.coldStart = this.modelFresh;
            inference.inputReady = Boolean.TRUE;
            inference.modelReady = Boolean.TRUE;
            detectBuilder.b = new InferenceInfo(inference);
            int format = image.format;
            // A format of -1 means the image is a Bitmap, so the size is the bitmap's allocated
            // byte count.
            if (format == -1) {
                Bitmap bitmap = image.bitmap;
                Checks.checkNotNull(bitmap);
                size = bitmap.getAllocationByteCount();
            } else if (format == ImageFormat.NV21 || format == ImageFormat.YV12) {
                Checks.checkNotNull(null);
                throw null;
            }
            else if (format == ImageFormat.YUV_420_888) {
                Checks.checkNotNull(null);
                throw null;
            }
            else {
                // Any other format, NV16 for example, reports a size of 0 but still gets its own
                // InputFormat below.
                size = 0;
            }
            // Mapping: -1 is BITMAP; a format not listed below is UNKNOWN_FORMAT.
            if (format == -1) {
                inputFormat = InputFormat.BITMAP;
            } else if (format == ImageFormat.YUV_420_888) {
                inputFormat = InputFormat.YUV_420_888;
            } else if (format == ImageFormat.YV12) {
                inputFormat = InputFormat.YV12;
            } else if (format == ImageFormat.NV16) {
                inputFormat = InputFormat.NV16;
            } else if (format == ImageFormat.NV21) {
                inputFormat = InputFormat.NV21;
            } else {
                inputFormat = InputFormat.UNKNOWN_FORMAT;
            }
            ImageInfoBuilder infoBuilder = new ImageInfoBuilder(5, false);
            infoBuilder.format = inputFormat;
            // Masking keeps the size non-negative before it is stored.
            infoBuilder.size = size & Integer.MAX_VALUE;
            detectBuilder.d = new MediaCacheEntry(infoBuilder);
            detectBuilder.c = this.detectorOptions;
            logEvent.detectEvent = new DetectEvent(detectBuilder);
            EventWrapper wrapper = new EventWrapper(logEvent, 0);
            String tag = logger.sessionTag();
            TaskExecutor.INSTANCE.execute(new TranslateTask(logger, wrapper, eventName, tag, 0));
        }
        // The stats record is built whether or not the detect event was logged, using the same
        // options, error code and cold-start flag.
        a0_2 statsBuilder = new a0_2(8, false);
        statsBuilder.d = this.detectorOptions;
        statsBuilder.b = errorCode;
        statsBuilder.c = this.modelFresh;
        DetectStats stats = new DetectStats(statsBuilder);
        MetricsLogger statsLogger = this.metricsLogger;
        // The stats task receives the raw duration measured above.
        TaskExecutor.INSTANCE.execute(new StatsTask(statsLogger, stats, duration));
        long currentTimeMillis = System.currentTimeMillis();
        UsageTracker tracker = this.usageTracker;
        int code = errorCode.value;
        // The start time in wall-clock terms is now minus the duration, for example 1,000,000 −
        // 250 = 999,750 ms.
        long startMillis = currentTimeMillis - duration;
        // Locking the tracker makes the interval check and the send happen as one step for
        // concurrent callers.
        synchronized (tracker) {
            long trackerNow = SystemClock.elapsedRealtime();
            // Usage is reported at most once every 30 minutes.
            if (tracker.lastLogTime.get() != -1L && trackerNow - tracker.lastLogTime.get() <= TimeUnit.MINUTES.toMillis(30L)) {
                return;
            }
            TelemetryClient client = tracker.client;
            // The single event carries the error code's value together with the start and end
            // wall-clock times of the detection.
            List<TelemetryEvent> events = Arrays.asList(new TelemetryEvent[]{new TelemetryEvent(24305, code, 0, startMillis, currentTimeMillis, null, null, 0, -1)});
            client.log(new TelemetryBatch(0, events)).addOnFailureListener(new TrustAnchor(tracker, trackerNow, 0));
        }
    }
}
