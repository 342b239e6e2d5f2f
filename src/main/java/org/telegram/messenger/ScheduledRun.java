package org.telegram.messenger;

/** A scheduler step (kind 12 = run the service task, then re-arm one interval later). */
public final class ScheduledRun implements Runnable {
    public final ScheduledQueue queue;
    public final long at;
    public final Object argument;
    public final int kind;

    public ScheduledRun(ScheduledQueue queue, long at, Object argument, int kind) {
        this.queue = queue;
        this.at = at;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        queue.paused = false;
        // The task's own outcome only matters to the clock it syncs; a failure is retried on the
        // next wake.
        new SearchSession(queue, queue.task, null).run();
        long next = queue.currentTime() + ScheduledQueue.INTERVAL_MS;
        queue.wakeAt = next;
        queue.schedule(next, new ScheduledRun(queue, next, argument, kind), null);
    }
}
