package org.telegram.messenger;

/** A key with a count. */
public final class CountedKey {
    public final String key;
    public final int count;

    public CountedKey(String key, int count) {
        this.key = key;
        this.count = count;
    }
}
