package org.telegram.messenger;

/**
 * Loads the files that images and media come from: HTTP downloads (FileDownloadTask) report here
 * when they end, and the screens are told through fileLoaded / fileLoadFailed.
 */
public class DownloadManager2 {

    private static volatile DownloadManager2 instance;

    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * End of a download, on the main thread: state 2 is a finished (or cancelled) download, posted
     * as fileLoaded (url, file) unless cancelled; state 1 a failed one, posted as fileLoadFailed
     * (url, whether the failure was the server's answer or the network's).
     */
    public void onTaskFinished(FileDownloadTask task, int state) {
        if (state == 2) {
            if (!task.isCancelled()) {
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.fileLoaded, task.url, task.destination);
            }
        } else {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.fileLoadFailed, task.url, task.succeeded);
        }
    }
}
