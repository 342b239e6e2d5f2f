package org.telegram.messenger;

import java.util.HashMap;

/** Items loaded by URL; cache holds the ones kept in memory, by URL. */
public class LocalStore {
    public final Cache cache = new Cache();

    public static class Cache {
        public final HashMap<String, Object> entries = new HashMap<>();
    }
}
