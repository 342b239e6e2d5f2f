/*
 * Keeps cached entries in insertion order and keeps totalSize equal to the sum of their sizes.
 * Each lookup first sweeps out expired entries.
 */
package caches;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.telegram.messenger.CacheConfig;
import org.telegram.messenger.CacheEntry;

/**
 * The on-device translation results, oldest first, with the sum of their sizes.
 */
public final class ResultCache {
    public final CacheConfig config;
    public final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<>();
    public int totalSize;

    public ResultCache(CacheConfig config) {
        this.config = config;
    }

    public CacheEntry get(String key) {
        // The sweep runs even for a null key. A null result can mean the key is missing or has
        // just expired.
        trimExpired();
        return key == null ? null : entries.get(key);
    }

    public void trimExpired() {
        long now = SystemClock.elapsedRealtime();
        Iterator<CacheEntry> iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            CacheEntry entry = iterator.next();
            // An entry whose expiresAt equals now already counts as expired. Its size is
            // subtracted as it is removed, so the total stays in step.
            if (entry.expiresAt <= now) {
                totalSize -= entry.size;
                iterator.remove();
            }
        }
    }
}
