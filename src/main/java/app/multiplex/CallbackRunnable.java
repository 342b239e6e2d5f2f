/*
 * Runnable that refreshes its ModelDownloadTask when run; kind 0 and every other kind both call
 * refresh, so the stored kind never changes the outcome.
 */
package app.multiplex;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final ModelDownloadTask task;

    public CallbackRunnable(ModelDownloadTask modelDownloadTask, int kind) {
        this.kind = kind;
        this.task = modelDownloadTask;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.task.refresh();
                return;
            default:
                this.task.refresh();
                return;
        }
    }
}
