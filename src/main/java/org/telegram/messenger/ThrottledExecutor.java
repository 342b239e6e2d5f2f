/*
 * Limits how many queued tasks run on a delegate executor at once. enqueue appends a task and
 * drainQueue hands tasks to the delegate, each wrapped in a SwitchTask with this executor, until
 * activeCount reaches maxConcurrent.
 */
package org.telegram.messenger;

import app.recorder.RejectionHandler;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThrottledExecutor {
    public static final ThrottledExecutorCompanion GLOBAL_STATE = new ThrottledExecutorCompanion(null);
    public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool(new RejectionHandler(8));
    public final Executor delegate;
    public final ArrayDeque pendingTasks = new ArrayDeque();
    public int maxConcurrent;
    public int activeCount;
    public ThrottledExecutor(Executor executor, int maxConcurrent) {
        this.delegate = executor;
        // The limit is clamped to 1..9: 0 becomes 1, 20 becomes 9.
        this.maxConcurrent = Math.max(1, Math.min(9, maxConcurrent));
    }
    /**
     * Not synchronized itself; enqueue and setMaxConcurrent call it while holding the lock.
     */
    public final void drainQueue() {
        while (activeCount < maxConcurrent) {
            ArrayDeque arrayDeque = pendingTasks;
            if (arrayDeque.isEmpty()) {
                return;
            }
            Runnable runnable = (Runnable) arrayDeque.removeFirst();
            // The count rises before execute and is rolled back if the delegate rejects the task,
            // then the exception propagates.
            activeCount++;
            try {
                this.delegate.execute(new SwitchTask(28, this, runnable));
            } catch (RuntimeException e) {
                activeCount--;
                throw e;
            }
        }
    }
    public final synchronized void setMaxConcurrent(int maxConcurrent) {
        this.maxConcurrent = Math.max(1, Math.min(9, maxConcurrent));
        // Raising the limit starts waiting tasks right away; lowering it does not stop tasks
        // already running.
        drainQueue();
    }
    public final synchronized void enqueue(QueuedTask task) {
        this.pendingTasks.addLast(task);
        drainQueue();
    }
}
