package org.telegram.messenger;

import java.util.ArrayList;

/** Cache entries being loaded; finishEntry ends one with its result (null: failed) and tells its callback. */
public class MediaCacheManager {
    public final ArrayList<MediaCacheEntry> pendingEntries = new ArrayList<>();

    public void finishEntry(MediaCacheEntry entry, Object result) {
        pendingEntries.remove(entry);
        entry.result = result;
        ResultCallback3 callback = entry.pendingCallback;
        entry.pendingCallback = null;
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
