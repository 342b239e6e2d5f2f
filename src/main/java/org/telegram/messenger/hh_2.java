package org.telegram.messenger;

import java.util.Locale;

/** Text keys: m gives a key's lookup form (trimmed, lower case). */
public final class hh_2 {
    private hh_2() {
    }

    public static String m(String key) {
        return key == null ? null : key.trim().toLowerCase(Locale.ROOT);
    }
}
