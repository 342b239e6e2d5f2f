/*
 * Two timed checks on a recording session, chosen by kind. Kind 0 fires once the maximum duration
 * is reached and stops a session that is recording in state 3. Kind 1 is a playback tick for state
 * 5. It pulls a seekable engine back into the window that starts at lastTickMs and ends at
 * endSamples, then reposts itself every 32 ms. The tick chain ends on its own once the session
 * leaves state 5, loses its engine or stops being seekable.
 */
package app.recorder;

import app.analytics.ErrorInfo;

public final class DurationWatchdog implements Runnable {
    public final int kind;
    public final RecordingSession session;

    public DurationWatchdog(RecordingSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DurationWatchdog.onMaxDuration(this.session);
                return;
            default:
                DurationWatchdog.onPlaybackTick(this.session);
        }
    }

    static void onMaxDuration(RecordingSession session) {
        // The maxReached flag makes this a one-shot: later runs do nothing even while still
        // recording.
        if (session.state == 3 && !session.maxReached) {
            session.maxReached = true;
            session.logger.logInfo("maximum duration reached: durationMs=" + session.durationMs());
            // fails fast when no listener is set
            session.errorInfo.getClass();
            session.stop();
        }
    }

    static void onPlaybackTick(RecordingSession session) {
        if (session.state == 5 && session.engine != null && session.seekable) {
            long engineSamples = session.engine.currentPosition();
            // The floor converts lastTickMs to samples at SAMPLE_RATE.
            long floorSamples = session.lastTickMs * RecordingSession.SAMPLE_RATE / 1000;
            // Keeps the engine inside [lastTickMs in samples, endSamples) by seeking back to the
            // floor when it falls outside.
            if (engineSamples < floorSamples || engineSamples >= session.endSamples) {
                // Reaching endSamples also sends the engine back to the floor, so playback loops
                // over the window.
                session.engine.seekTo(5, floorSamples);
            }
            ErrorInfo errorInfo = session.errorInfo;
            session.durationMs();
            // fails fast when no listener is set
            errorInfo.getClass();
            session.handler.postDelayed(session.tickRunnable, 32L);
        }
    }
}
