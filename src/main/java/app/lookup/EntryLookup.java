package app.lookup;

import java.util.HashMap;

/** Known entries by key (keys in lookup form); find gives null for an unknown key. */
public final class EntryLookup {
    public static final HashMap<String, Object> entries = new HashMap<>();

    private EntryLookup() {
    }

    public static Object find(String key) {
        return key == null ? null : entries.get(key);
    }
}
