// Stands in for Guava's ObjectCountHashMap (renamed): elements with their counts, in insertion order.
package collect;

import java.util.Arrays;
import java.util.Objects;

public final class CountMap {
    public Object[] keys;
    public int[] values;
    public int size;

    public void init(int capacity) {
        keys = new Object[Math.max(capacity, 1)];
        values = new int[Math.max(capacity, 1)];
        size = 0;
    }

    public void ensureCapacity(int capacity) {
        if (capacity > keys.length) {
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
    }

    /**
     * Finds keys by a linear scan with equals rather than by hash as Guava does, so lookups slow
     * as the map grows.
     */
    public int indexOf(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    /** Adds count to key's count. */
    public void add(Object key, int count) {
        int index = indexOf(key);
        if (index >= 0) {
            values[index] += count;
            return;
        }
        ensureCapacity(size + 1 > keys.length ? keys.length * 2 : keys.length);
        keys[size] = key;
        values[size] = count;
        size++;
    }
}
