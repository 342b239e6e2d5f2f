package org.telegram.messenger;

/** No artwork was found for a key (kind 0): the key stops counting as loading, so a later request looks it up again. */
public final class ArtworkFallbackTask implements Runnable {
    public final DownloadManager2 owner;
    public final String key;
    public final int kind;

    public ArtworkFallbackTask(DownloadManager2 owner, String key, int kind) {
        this.owner = owner;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (owner) {
            owner.loadingKeys.remove(key);
        }
    }
}
