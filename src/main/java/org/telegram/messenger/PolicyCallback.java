/*
 * Hands a policy call's outcome to a waiting thread by storing it in a shared reference and then
 * releasing the latch.
 */
package org.telegram.messenger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Receives the outcome of a policy call that OwnAdManager.awaitPolicy waits for. */
public final class PolicyCallback implements Consumer<CallOutcome> {
    public final AtomicReference reference;
    public final CountDownLatch latch;

    public PolicyCallback(AtomicReference reference, CountDownLatch latch) {
        this.reference = reference;
        this.latch = latch;
    }

    @Override
    public void accept(CallOutcome outcome) {
        // The outcome is set before countDown, so a thread released from await finds it already
        // stored.
        reference.set(outcome);
        latch.countDown();
    }
}
