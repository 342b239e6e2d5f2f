/*
 * Checks that the listener run when a translation finishes increments the "translate-inference"
 * counter and sends one telemetry batch through the usage tracker. It also checks that later
 * reports are held back until 30 minutes of elapsed-realtime have passed. The translator shares
 * one tracker across all three listener calls, so the throttle state set by the first report
 * governs the next two. A success is reported with status 0. A failure whose cause is a
 * ModelErrorException is reported with status 1, but only once the clock has been advanced past
 * the window.
 */
package app.multiplex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import app.logging.Counters;
import app.logging.LogClient;
import app.logging.LogContext;
import app.messaging.MessageHolder;
import app.models.ModelManager;
import app.ui.helpers.UsageTracker;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import gmsinternal.TelemetryBatch;
import gmsinternal.TelemetryEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import translate.TranslationOptions;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InferenceCompleteListenerTest {
    /**
     * Builds a translator whose logger is a MessageHolder of type 6 for the en→de pair. The
     * install-id task is already resolved, and passing Runnable::run means any work handed to that
     * argument runs directly on the calling thread, so the listener's effects are visible as soon
     * as onComplete returns.
     */
    static TranslatorImpl translator(UsageTracker tracker) {
        TaskCompletionSource<String> id = new TaskCompletionSource<>();
        id.setResult("install-1");
        MessageHolder logger = new MessageHolder(new LogClient(id.getTask(), "raw"), tracker, new LogContext("en", "de"), 6);
        TranslateJni jni = new TranslateJni("en", "de");
        return new TranslatorImpl(new TranslationOptions("en", "de", null), null, jni, logger, Runnable::run, null);
    }

    @Test
    public void inferenceIsTimedLoggedAndReportedAtMostEvery30Minutes() {
        UsageTracker tracker = new UsageTracker(RuntimeEnvironment.getApplication(), 0);
        TranslatorImpl translator = translator(tracker);
        long before = Counters.get("translate-inference").count;

        TaskCompletionSource<String> done = new TaskCompletionSource<>();
        done.setResult("hallo");
        // The start time is set 250 ms in the past so the listener has a non-zero duration to
        // time.
        new InferenceCompleteListener(translator, "hello", true, SystemClock.elapsedRealtime() - 250).onComplete(done.getTask());

        assertEquals(before + 1, Counters.get("translate-inference").count);
        assertEquals(1, tracker.client.logged.size());
        TelemetryEvent event = (TelemetryEvent) ((TelemetryBatch) tracker.client.logged.get(0)).events.get(0);
        // Both values come from the first event of the first batch; a status of 0 goes with the
        // successful task.
        assertEquals(24605, event.methodKey);
        assertEquals(0, event.resultStatusCode);
        // The upload failed (no Play services), so the next reports are held back for 30 minutes.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(tracker.lastLogTime.get() >= 0);

        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        // The model error is wrapped in a RuntimeException, so the listener has to look through
        // the cause chain to reach it.
        failed.setException(new RuntimeException(new ModelErrorException(13)));
        new InferenceCompleteListener(translator, "hello", false, SystemClock.elapsedRealtime()).onComplete(failed.getTask());
        // The count is still 1 because this failure falls inside the window opened by the first
        // report.
        assertEquals(1, tracker.client.logged.size());

        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // Advancing 31 minutes moves the clock one minute past the 30-minute window, so the next
        // failure is logged as a second batch.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(31));
        new InferenceCompleteListener(translator, "hello", false, SystemClock.elapsedRealtime()).onComplete(failed.getTask());
        assertEquals(2, tracker.client.logged.size());
        assertEquals(1, ((TelemetryEvent) ((TelemetryBatch) tracker.client.logged.get(1)).events.get(0)).resultStatusCode);
    }
}
