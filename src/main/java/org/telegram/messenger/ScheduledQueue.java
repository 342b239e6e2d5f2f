package org.telegram.messenger;

import android.content.Context;
import android.os.SystemClock;

import clock.MonotonicClock;

/**
 * The own-ad policy service's scheduler: one pending step at a time on its own thread. A run step
 * executes the service task (a time probe against the ad API, which also syncs the clock) and
 * re-arms itself; a pause step stops it until the next run is scheduled. Times are elapsed
 * realtime.
 */
public final class ScheduledQueue {
    /** How often the service task runs while the scheduler is active. */
    public static final long INTERVAL_MS = 300000L;

    public final Context context;
    public final byte[] rootKey;
    public final MonotonicClock clock;
    public final RequestTask task;
    public final DispatchQueue queue = new DispatchQueue("RovegramAdScheduler", true);
    public volatile long wakeAt;
    public volatile boolean paused;
    private Runnable pending;

    public ScheduledQueue(Context context, byte[] rootKey, MonotonicClock clock, RequestTask task) {
        this.context = context;
        this.rootKey = rootKey;
        this.clock = clock;
        this.task = task;
        this.wakeAt = currentTime();
    }

    public long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    /** Replaces the pending step with {@code step}, run at {@code at} (at once if already due). */
    public synchronized void schedule(long at, Runnable step, Object argument) {
        if (pending != null) {
            queue.cancelRunnable(pending);
        }
        pending = step;
        queue.postRunnable(step, Math.max(0L, at - currentTime()));
    }
}
