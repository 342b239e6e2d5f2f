package org.telegram.messenger;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Hands a signed display-policy set (catalog, delegation, policy) to the ad scheduler's policy
 * owner; OwnAdManager.awaitPolicy waits for the answer. No policy owner runs on the scheduler in
 * this build, so the call answers CLOSED.
 */
public final class PolicyTask implements Function<Consumer<CallOutcome>, Boolean> {
    public final ScheduledQueue queue;
    public final Object envelope;

    public PolicyTask(ScheduledQueue queue, Object envelope) {
        this.queue = queue;
        this.envelope = envelope;
    }

    @Override
    public Boolean apply(Consumer<CallOutcome> callback) {
        queue.queue.postRunnable(() -> callback.accept(CallOutcome.CLOSED));
        return true;
    }
}
