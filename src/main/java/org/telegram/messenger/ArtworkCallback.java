package org.telegram.messenger;

/**
 * The end of an artwork lookup on the image queue (kind 0: cancelled, 1: done): the lookup is no
 * longer running; a cancelled one also stops its key from counting as loading.
 */
public final class ArtworkCallback implements Runnable {
    public final ArtworkLookupTask task;
    public final int kind;

    public ArtworkCallback(ArtworkLookupTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        DownloadManager2 owner = task.owner;
        synchronized (owner) {
            owner.artworkLookups.remove(task.request.key);
            if (kind == 0) {
                owner.loadingKeys.remove(task.request.key);
            }
        }
    }
}
