package org.telegram.messenger;

import java.util.Locale;

/** Text keys: lookupForm gives a key's lookup form (trimmed, lower case). */
public final class LookupKeys {
    private LookupKeys() {
    }

    public static String lookupForm(String key) {
        return key == null ? null : key.trim().toLowerCase(Locale.ROOT);
    }
}
