/*
 * Runs one of two cleanup actions on a cache entry, chosen by the type given at construction. Type
 * 0 drops the entry's pending callback, removes it from the owner's pending entries and marks it
 * released. Any other type finishes the entry with a null result and then frees its resource.
 */
package org.telegram.messenger;

public final class CleanupRunnable implements Runnable {
    public final MediaCacheManager owner;
    public final MediaCacheEntry item;
    public CleanupRunnable(MediaCacheManager owner, MediaCacheEntry item, int type) {
        super();
        this.type = type;
        this.owner = owner;
        this.item = item;
    }
    public final int type;
    @Override
    public void run() {
        // Only 0 is matched; every other type value takes the default branch.
        switch (type) {
            case 0: {
                MediaCacheManager imageLoader = owner;
                MediaCacheEntry cacheImage = item;
                cacheImage.pendingCallback = null;
                imageLoader.pendingEntries.remove(cacheImage);
                cacheImage.released = true;
                break;
            }
            default: {
                MediaCacheManager imageLoader2 = owner;
                MediaCacheEntry cacheImage2 = item;
                imageLoader2.finishEntry(cacheImage2, null);
                cacheImage2.resource.freeResources();
                break;
            }
        }
    }
}
