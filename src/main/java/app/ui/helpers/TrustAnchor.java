package app.ui.helpers;

import com.google.android.gms.tasks.OnFailureListener;

/** On a failed usage upload, holds further uploads back from the given time. */
public final class TrustAnchor implements OnFailureListener {
    public final UsageTracker tracker;
    public final long time;
    public final int kind;

    public TrustAnchor(UsageTracker tracker, long time, int kind) {
        this.tracker = tracker;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        tracker.lastLogTime.set(time);
    }
}
