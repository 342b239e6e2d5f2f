/*
 * Holds one access-ordered map; get and put are synchronized on the store, so threads share it.
 */
package app.collection;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that keeps at most maxSize entries, dropping the least recently used. */
public final class LruStore {
    private final int maxSize;
    private final LinkedHashMap<Object, Object> map;

    public LruStore(int maxSize) {
        this.maxSize = maxSize;
        // The true flag orders by access, so each get moves its key to the end.
        this.map = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                // Checked after each put: with maxSize 2, a third distinct key makes size 3,
                // dropping the least recently used.
                return size() > LruStore.this.maxSize;
            }
        };
    }

    public synchronized Object get(Object key) {
        return map.get(key);
    }

    public synchronized Object put(Object key, Object value) {
        return map.put(key, value);
    }
}
