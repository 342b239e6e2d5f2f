package org.telegram.messenger;

/**
 * End of the copy of a finished export to its destination, on the main thread: archiving moves to
 * completed, or the task fails with the copy's error. A result for an older generation is dropped.
 */
public final class ExportTaskResult implements Runnable {
    public final ChatExportTask task;
    public final int token;
    public final Exception error;
    public final int kind;

    public ExportTaskResult(ChatExportTask task, int token, Exception error, int kind) {
        this.task = task;
        this.token = token;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (token != task.generation || task.state != ChatExportTask.ARCHIVING) {
            return;
        }
        if (task.timeoutTask != null) {
            AndroidUtilities.cancelRunOnUIThread(task.timeoutTask);
            task.timeoutTask = null;
        }
        if (error != null) {
            task.fail(LocaleController.getString(2131748823, null) + "\n" + error.getMessage());
            return;
        }
        task.state = ChatExportTask.COMPLETED;
        task.doneCount = task.totalCount;
        task.errorText = "";
        ChatExportTask.ioQueue.postRunnable(new DownloadCleanupTask(task, 1));
        task.save();
    }
}
