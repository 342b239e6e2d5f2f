package org.telegram.messenger;

import java.util.Set;

/** A key with the set of keys it is checked against. */
public final class KeyFilter {
    public final String key;
    public final Set keys;

    public KeyFilter(String key, Set keys) {
        this.key = key;
        this.keys = keys;
    }
}
