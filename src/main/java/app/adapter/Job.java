package app.adapter;

import app.fcm.ImageDownloader;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Background work picked by kind. Kind 25 downloads a notification image and completes the task
 * with the bitmap, or with the failure.
 */
public final class Job implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public Job(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25: {
                TaskCompletionSource completion = (TaskCompletionSource) second;
                try {
                    completion.setResult(((ImageDownloader) first).blockingDownload());
                } catch (Exception e) {
                    completion.setException(e);
                }
                break;
            }
            default:
                break;
        }
    }
}
