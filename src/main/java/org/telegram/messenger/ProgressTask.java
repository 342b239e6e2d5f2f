/*
 * Copies the saved count into the task registered under taskId. While the service instance exists,
 * it rebuilds the service's notification so the new count shows.
 */
package org.telegram.messenger;

/** Kind 2, on the UI thread: a batch-save task's saved count, shown in the service's notification. */
public final class ProgressTask implements Runnable {
    public final int taskId;
    public final int doneCount;
    public final int kind;

    public ProgressTask(int taskId, int doneCount, int kind) {
        this.taskId = taskId;
        this.doneCount = doneCount;
        this.kind = kind;
    }

    @Override
    public void run() {
        BatchSaveTask task = LinkmeBatchSaveService.tasks.get(taskId);
        // A task no longer in the service's map is skipped, so progress that arrives late is
        // dropped.
        if (task == null) {
            return;
        }
        task.doneCount = doneCount;
        LinkmeBatchSaveService service = LinkmeBatchSaveService.instance;
        if (service != null) {
            android.app.NotificationManager manager = (android.app.NotificationManager) service.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
            // Reusing id 18011 replaces the existing notification instead of adding another.
            manager.notify(18011, service.buildNotification());
        }
    }
}
