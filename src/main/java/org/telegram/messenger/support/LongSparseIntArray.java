package org.telegram.messenger.support;

import java.util.Arrays;

/** Map from long keys to int values, kept as two sorted arrays. */
public class LongSparseIntArray {
    private long[] keys = new long[10];
    private int[] values = new int[10];
    private int size;

    /** The key's index, or a negative number when the key is absent. */
    public int indexOfKey(long key) {
        return Arrays.binarySearch(keys, 0, size, key);
    }

    public void put(long key, int value) {
        int i = Arrays.binarySearch(keys, 0, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        i = ~i;
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
        keys[i] = key;
        values[i] = value;
        size++;
    }

    /** Puts a key's value; quickest when the key is larger than every key so far. */
    public void append(long key, int value) {
        put(key, value);
    }

    /** The key's value, or 0 when the key is absent. */
    public int get(long key) {
        int i = indexOfKey(key);
        return i >= 0 ? values[i] : 0;
    }

    public int size() {
        return size;
    }

    public long keyAt(int index) {
        return keys[index];
    }

    public int valueAt(int index) {
        return values[index];
    }

    @Override
    public LongSparseIntArray clone() {
        LongSparseIntArray copy = new LongSparseIntArray();
        copy.keys = keys.clone();
        copy.values = values.clone();
        copy.size = size;
        return copy;
    }
}
