package org.telegram.messenger;

/**
 * Starts an on-device translation: a result still in the cache finishes it at once, otherwise it
 * joins the queue.
 */
public final class TaskStartRunnable implements Runnable {
    public final TranslateTask task;
    public final int kind;

    public TaskStartRunnable(TranslateTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        TranslateTask task = this.task;
        if (task.done) {
            return;
        }
        CacheEntry cached = TranslateTask.resultCache.get(task.cacheKey);
        if (cached != null) {
            task.finish(cached.text, false);
            return;
        }
        TranslateTask.pendingQueue.add(task);
        TranslateTask.drainQueue();
    }
}
