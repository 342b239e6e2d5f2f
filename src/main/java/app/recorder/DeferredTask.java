/*
 * Runs one deferred step on whatever target it was built with, chosen by kind. The two long fields
 * carry that step's two arguments. Kind 0 resumes a recording session from a position, kind 1
 * handles the end of a session's output-generation step, and kind 2 removes a pending message
 * entry. Kind 3 applies a settings delta, and any other kind records a web page's scroll. Each
 * target is cast to the type its kind expects, so a kind paired with the wrong target throws
 * ClassCastException.
 */
package app.recorder;

import app.callbacks.CallbackHost;
import app.collection.MessageCache;

import java.util.HashMap;

import org.telegram.messenger.MessageEntry;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.Components.MediaControl;
import org.telegram.ui.SettingsScreen;
import org.telegram.ui.web.WebPageView;
import org.telegram.utils.recorder.audio.RecorderTask;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final long position;
    public final long length;

    public DeferredTask(Object cache, long token, long samples, int kind) {
        this.kind = kind;
        this.target = cache;
        this.position = token;
        this.length = samples;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DeferredTask.resumeFrom((RecordingSession) this.target, this.position, this.length);
                return;
            case 1:
                DeferredTask.onGenerationFinished((AdSessionCache) this.target, this.position, this.length);
                return;
            case 2:
                DeferredTask.removePending((MessagesController) this.target, this.position, this.length);
                return;
            case 3:
                SettingsScreen.applyDelta((SettingsScreen) this.target, this.position, this.length);
                return;
            default:
                DeferredTask.updateScroll((WebPageView) this.target, this.position, this.length);
        }
    }

    static void resumeFrom(RecordingSession session, long currentTimeSecs, long duration) {
        // Resuming only acts in state 7; in any other state the step does nothing.
        if (session.state == 7) {
            // The difference is scaled by 48000 / 1000. For example, 1500 - 500 gives 1000 × 48 =
            // 48000 samples.
            session.positionSamples = (currentTimeSecs - duration) * 48000L / 1000L;
            session.lastTickMs = 0L;
            session.endSamples = RecordingSession.offsetFor(session.positionSamples);
            session.advance();
        }
    }

    static void onGenerationFinished(AdSessionCache cache, long token, long samples) {
        RecordingSession session = (RecordingSession) cache.owner;
        // A token that does not match the session's expected token marks a stale completion, which
        // is ignored.
        if (token == session.expectedToken) {
            session.pendingTask = null;
            session.positionSamples = session.positionSamples + samples;
            session.pendingSamples = 0L;
            // The timeout is cancelled before any branch below, so it cannot fire after any of
            // these outcomes.
            session.handler.removeCallbacks(session.pendingTimeoutRunnable);
            // State 10 releases and cleans up, then ends the session as cancelled. State 9 does
            // the same release and cleanup without ending it.
            if (session.state == 10) {
                session.releaseResources();
                session.cleanup();
                session.endWith("cancelled");
                return;
            }
            if (session.state == 9) {
                session.releaseResources();
                session.cleanup();
                return;
            }
            // A pending restart is consumed here, and the session advances instead of producing
            // output.
            if (session.restartPending) {
                session.restartPending = false;
                session.advance();
                return;
            }
            if (session.state != 4) {
                return;
            }
            RecordingOutput output = session.output;
            if (output == null) {
                session.fail(new IllegalStateException("Output generation is missing"));
                return;
            }
            long durationMs = session.durationMs();
            session.lastTickMs = 0L;
            // The end point is the session's duration converted from milliseconds to samples at
            // SAMPLE_RATE.
            session.endSamples = durationMs * RecordingSession.SAMPLE_RATE / 1000;
            // The output step then runs on the session's executor, not on the handler thread.
            session.executor.execute(new RecorderTask(1, session, output));
        }
    }

    static void removePending(MessagesController controller, long scheduledDate, long tempId) {
        MessageCache backingStore = controller.messageCache;
        HashMap messageMap = controller.pendingMessages;
        // A scheduled date of 0 selects the temporary entries, which are keyed by id alone in the
        // message cache.
        if (scheduledDate == 0L) {
            MessageEntry temporaryRemovableEntry = (MessageEntry) backingStore.get(tempId);
            if (temporaryRemovableEntry != null) {
                controller.removeEntry(temporaryRemovableEntry);
                controller.sessionEntries.remove(temporaryRemovableEntry);
                backingStore.remove(tempId);
            }
            return;
        }
        // Scheduled entries are keyed by id and date. For example, id -5 with date 1700 gives
        // "-5_1700".
        String entryKey = tempId + "_" + scheduledDate;
        MessageEntry entry = (MessageEntry) messageMap.get(entryKey);
        if (entry != null) {
            controller.removeEntry(entry);
            controller.visibleEntries.remove(entry);
            messageMap.remove(entryKey);
        }
    }

    static void updateScroll(WebPageView webPageView, long scrollX, long scrollY) {
        webPageView.scrollX = scrollX;
        webPageView.scrollY = scrollY;
        CallbackHost callbacks = webPageView.host;
        if (callbacks != null) {
            MediaControl mediaControl = callbacks.mediaControl;
            // Playback is switched on only when the host has a media control and is attached.
            if (mediaControl != null && callbacks.attached) {
                mediaControl.setPlaying(true);
            }
        }
    }
}
