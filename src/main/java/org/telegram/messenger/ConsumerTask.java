package org.telegram.messenger;

/**
 * Kind 0 (LocationResultConsumer code 1): the location settings check says the user can change the
 * settings; the queue tells its screens (DownloadQueue.onSettingsResolvable) on the UI thread.
 */
public final class ConsumerTask implements Runnable {
    public final DownloadQueue queue;
    public final Integer value;
    public final int kind;

    public ConsumerTask(DownloadQueue queue, Integer value, int kind) {
        this.queue = queue;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        AndroidUtilities.runOnUIThread(() -> queue.onSettingsResolvable(value));
    }
}
