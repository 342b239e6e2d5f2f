/*
 * Queues six sleeping tasks on a ThrottledExecutor limited to two and tracks how many run at once.
 * The first task throws, to show that a failed task still frees its slot for the rest.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** At most maxConcurrent queued tasks run at once; a finished (or failed) task frees its slot for the next. */
public class ThrottledExecutorTest {

    @Test
    public void runsAtMostTheLimitAtOnce() throws Exception {
        ThrottledExecutor executor = new ThrottledExecutor(ThrottledExecutor.THREAD_POOL, 2);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger peak = new AtomicInteger();
        CountDownLatch done = new CountDownLatch(6);
        for (int i = 0; i < 6; i++) {
            final boolean fail = i == 0;
            executor.enqueue(() -> {
                // Records the highest number of tasks seen running together.
                peak.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    Thread.sleep(30);
                } catch (InterruptedException ignored) {
                }
                // The decrement and countdown come before the throw, so the failing task still
                // reaches the latch.
                running.decrementAndGet();
                done.countDown();
                if (fail) {
                    throw new IllegalStateException("task failure");
                }
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(2, peak.get());
        // The latch can open before the executor's own bookkeeping finishes, so a short wait lets
        // activeCount and pendingTasks settle before they are checked.
        Thread.sleep(50);
        assertEquals(0, executor.activeCount);
        assertTrue(executor.pendingTasks.isEmpty());
    }
}
