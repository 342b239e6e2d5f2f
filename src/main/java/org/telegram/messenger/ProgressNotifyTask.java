package org.telegram.messenger;

/** Kind 0: moves a download's progress (loaded of total bytes) to the main thread as fileLoadProgressChanged (url, loaded, total). */
public final class ProgressNotifyTask implements Runnable {
    public final FileDownloadTask task;
    public final long loaded;
    public final long total;
    public final int kind;

    public ProgressNotifyTask(FileDownloadTask task, long loaded, long total, int kind) {
        this.task = task;
        this.loaded = loaded;
        this.total = total;
        this.kind = kind;
    }

    @Override
    public void run() {
        AndroidUtilities.runOnUIThread(() -> NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.fileLoadProgressChanged, task.url, loaded, total));
    }
}
