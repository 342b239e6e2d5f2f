/*
 * One listener class serves three roles, and the constructor picks the role. With a TranslatorImpl
 * and a String it logs translation results, with a CountdownHost it schedules a one-second
 * TaskRunnable tick, and with a PeerState and a MediaEntry it guards a media slot's state. Each
 * method casts owner and subject to the types of a single role, so calling it on an instance built
 * for another role throws ClassCastException.
 */
package app.multiplex;

import android.net.Uri;
import android.os.SystemClock;

import app.ui.helpers.TrustAnchor;
import app.ui.helpers.UsageTracker;

import app.delegate.ChatPopupHelper;
import app.messaging.MessageHolder;
import app.callbacks2.TaskRunnable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import countdown.CountdownHost;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MediaEntry;
import org.telegram.messenger.PeerState;
import org.telegram.messenger.SlotStateRunnable;
import org.telegram.messenger.SyncSlotState;

import telemetry.TelemetryClient;

import gmsinternal.TelemetryEvent;
import gmsinternal.TelemetryBatch;

import app.ui.helpers.ErrorCode;
import app.ui.helpers.EventName;
import logging.InferenceStats;
import logging.InferenceStatsBuilder;
import app.logging.LogContext;
import app.logging.Counters;

public final class InferenceCompleteListener implements OnCompleteListener {
    /**
     * Holds the TranslatorImpl, CountdownHost or PeerState given to the constructor.
     */
    public final Object owner;
    /**
     * Holds the input String, the TaskRunnable tick or the MediaEntry, depending on the role.
     */
    public final Object subject;
    /**
     * Translation role: copied into the inference stats; countdown role: true while a tick is
     * posted.
     */
    public boolean active;
    /**
     * Translation role: the start time that elapsed time is measured from; countdown role: the
     * remaining count; slot role: the value checked by syncState.isValid.
     */
    public long time;

    public InferenceCompleteListener(TranslatorImpl translatorImpl, String str, boolean active, long time) {
        this.owner = translatorImpl;
        this.subject = str;
        this.active = active;
        this.time = time;
    }

    /**
     * The uri is written only while the slot is still valid and still belongs to the current user.
     */
    public void setUri(Uri uri) {
        if (!isStale()) {
            ((MediaEntry) this.subject).uri = uri;
        }
    }

    /**
     * Moves the slot from state 2 to state 3 under the slot's own lock, and only if it is still
     * valid for this time. On success a SlotStateRunnable of kind 1 is posted to the UI thread
     * after the lock is released.
     */
    public boolean tryMarkActive() {
        boolean marked;
        if (isStale()) {
            marked = false;
        } else {
            MediaEntry mediaEntry = (MediaEntry) this.subject;
            long time = this.time;
            SyncSlotState syncSlotState = mediaEntry.syncState;
            synchronized (syncSlotState) {
                if (!syncSlotState.isValid(time) || syncSlotState.state != 2) {
                    marked = false;
                } else {
                    syncSlotState.state = 3;
                    marked = true;
                }
            }
        }
        if (marked) {
            AndroidUtilities.runOnUIThread(new SlotStateRunnable(this, 1));
        }
        return marked;
    }

    /**
     * Example: schedule(5) posts the tick after 1000 ms, a second schedule(5) while active does
     * nothing, and schedule(0) cancels.
     */
    public void schedule(long time) {
        TaskRunnable taskRunnable = (TaskRunnable) this.subject;
        // Re-posts the one-second tick unless it already runs for this time.
        if (!this.active || this.time != time) {
            this.time = time;
            if (time <= 0) {
                cancel();
                return;
            }
            this.active = true;
            // Removing any pending copy first keeps the runnable queued at most once.
            AndroidUtilities.cancelRunOnUIThread(taskRunnable);
            AndroidUtilities.runOnUIThread(taskRunnable, 1000);
        }
    }

    public void cancel() {
        this.active = false;
        AndroidUtilities.cancelRunOnUIThread((TaskRunnable) this.subject);
    }

    /**
     * The entry is stale when the slot no longer accepts this time or when the account's current
     * user id differs from the owner id.
     */
    public boolean isStale() {
        PeerState peerState = (PeerState) this.owner;
        return !((MediaEntry) this.subject).syncState.isValid(this.time) || AccountRegistry.getInstance(peerState.accountId).getClientUserId() != peerState.ownerId;
    }

    @Override
    public void onComplete(Task task) {
        TranslatorImpl translatorImpl = (TranslatorImpl) this.owner;
        String str = (String) this.subject;
        boolean active = this.active;
        long startTime = this.time;
        translatorImpl.getClass();
        MessageHolder messageHolder = translatorImpl.d;
        // time must come from SystemClock.elapsedRealtime, the same clock read here, or the
        // duration is meaningless.
        long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
        messageHolder.getClass();
        Counters.get("translate-inference").record(elapsedRealtime);
        ErrorCode errorCode = task.isSuccessful() ? ErrorCode.NO_ERROR : ErrorCode.UNKNOWN_ERROR;
        InferenceStatsBuilder statsBuilder = new InferenceStatsBuilder();
        // Masking clears the sign bit, so the stored duration is never negative.
        statsBuilder.durationMs = elapsedRealtime & Long.MAX_VALUE;
        statsBuilder.active = active;
        statsBuilder.errorCode = errorCode;
        InferenceStats stats = new InferenceStats(statsBuilder);
        ChatPopupHelper messageHolderBuilder = new ChatPopupHelper(0);
        messageHolderBuilder.secondary = (LogContext) messageHolder.third;
        messageHolderBuilder.primary = stats;
        // Input length is always logged; output length is -1 when the task failed.
        messageHolderBuilder.container = str.length();
        messageHolderBuilder.menuLayout = task.isSuccessful() ? ((String) task.getResult()).length() : -1;
        Exception exception = task.getException();
        if (exception != null) {
            // The error codes come from the exception's cause, and a cause of neither type leaves
            // both codes unset.
            if (exception.getCause() instanceof TranslateErrorException) {
                messageHolderBuilder.translateError = ((TranslateErrorException) exception.getCause()).errorCode;
            } else if (exception.getCause() instanceof ModelErrorException) {
                messageHolderBuilder.modelError = ((ModelErrorException) exception.getCause()).errorCode;
            }
        }
        messageHolder.sendTranslateRequest(messageHolderBuilder, EventName.ON_DEVICE_TRANSLATOR_TRANSLATE);
        UsageTracker reporter = (UsageTracker) messageHolder.second;
        long currentTimeMillis = System.currentTimeMillis();
        int code = errorCode.value;
        // Wall-clock start is derived from now minus elapsed, for example 10000 − 250 gives 9750.
        long startMillis = currentTimeMillis - elapsedRealtime;
        synchronized (reporter) {
            AtomicLong lastFailureTime = reporter.lastLogTime;
            long elapsedRealtime2 = SystemClock.elapsedRealtime();
            // Telemetry is skipped for 30 minutes after a failed upload.
            if (lastFailureTime.get() == -1 || elapsedRealtime2 - reporter.lastLogTime.get() > TimeUnit.MINUTES.toMillis(30)) {
                TelemetryClient client = reporter.client;
                List list = Arrays.asList(new TelemetryEvent(24605, code, 0, startMillis, currentTimeMillis, null, null, 0, -1));
                client.log(new TelemetryBatch(0, list)).addOnFailureListener(new TrustAnchor(reporter, elapsedRealtime2, 15));
            }
        }
    }

    /**
     * Countdown role: the subject is a TaskRunnable of kind 21 that points back to this listener,
     * and active starts false with time 0.
     */
    public InferenceCompleteListener(CountdownHost host) {
        this.subject = new TaskRunnable(this, 21);
        this.owner = host;
    }

    /**
     * Slot role: starts active, with time as the slot value to validate against.
     */
    public InferenceCompleteListener(PeerState peerState, MediaEntry mediaEntry, long time) {
        this.active = true;
        this.owner = peerState;
        this.subject = mediaEntry;
        this.time = time;
    }
}
