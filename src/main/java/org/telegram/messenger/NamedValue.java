/*
 * Immutable pairing of a string key with a HistoryCallback value.
 */
package org.telegram.messenger;

public final class NamedValue {
    public final String key;

    public final HistoryCallback value;

    public NamedValue(String key, HistoryCallback value) {
        this.key = key;
        this.value = value;
    }
}
