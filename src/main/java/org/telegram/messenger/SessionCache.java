package org.telegram.messenger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.function.Consumer;

/**
 * Parked sessions by key, oldest first. Each entry lives until its expiry time (elapsed realtime);
 * evictExpired drops and releases the ones past it.
 */
public final class SessionCache {
    /** A parked value and the elapsed time it expires at. */
    public static final class Entry {
        public final Object value;
        public final long expiresAt;

        public Entry(Object value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    public final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>();
    public final Consumer<Object> releaser;

    public SessionCache(Consumer<Object> releaser) {
        this.releaser = releaser;
    }

    public void evictExpired(long now) {
        Iterator<Entry> iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            Entry entry = iterator.next();
            if (now >= entry.expiresAt) {
                iterator.remove();
                releaser.accept(entry.value);
            }
        }
    }
}
