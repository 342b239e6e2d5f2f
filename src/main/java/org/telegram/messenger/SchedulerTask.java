package org.telegram.messenger;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * A call into the ad scheduler that OwnAdManager.awaitPolicy waits for; kind 1 lets the paused
 * scheduler run again. Applied with the callback, it answers false when it can't be posted.
 */
public final class SchedulerTask implements Function<Consumer<CallOutcome>, Boolean> {
    public final ScheduledQueue queue;
    public final int kind;

    public SchedulerTask(ScheduledQueue queue, int kind) {
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public Boolean apply(Consumer<CallOutcome> callback) {
        if (kind != 1) return false;
        queue.queue.postRunnable(() -> {
            queue.paused = false;
            callback.accept(CallOutcome.READY);
        });
        return true;
    }
}
