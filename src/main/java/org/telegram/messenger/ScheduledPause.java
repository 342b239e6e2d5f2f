package org.telegram.messenger;

/** A scheduler step that pauses it (kind 2): no run until one is scheduled again. */
public final class ScheduledPause implements Runnable {
    public final ScheduledQueue queue;
    public final long at;
    public final int kind;

    public ScheduledPause(ScheduledQueue queue, long at, int kind) {
        this.queue = queue;
        this.at = at;
        this.kind = kind;
    }

    @Override
    public void run() {
        queue.paused = true;
    }
}
