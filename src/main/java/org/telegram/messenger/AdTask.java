package org.telegram.messenger;

/**
 * A session's timed step on the UI thread. Kind 0 hands a failed session to its presenter's retry;
 * kind 1 samples visibility (one state-machine tick) and re-arms itself while the session is
 * active, often enough that a visible run is never broken by the sampling itself.
 */
public final class AdTask implements Runnable {
    public static final long SAMPLE_INTERVAL_MS = 200L;

    public final AdImpressionSession session;
    public final int kind;

    public AdTask(AdImpressionSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (session.destroyed) {
            return;
        }
        if (kind == 0) {
            // A failed round stays over (fail() set lateTimeout), so the presenter starts a fresh session.
            if (session.state == 10 && session.adView != null) session.adView.retry(session);
            return;
        }
        if (!session.active) {
            return;
        }
        session.update();
        AndroidUtilities.cancelRunOnUIThread(this);
        if (session.active && !session.destroyed) {
            AndroidUtilities.runOnUIThread(this, SAMPLE_INTERVAL_MS);
        }
    }
}
