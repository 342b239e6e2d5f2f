package app.cache;

import java.util.HashMap;

/** Cache entries by session key, and the loader that fills them. */
public final class CacheManager {
    /** Loads entries; reset drops what is being loaded. */
    public static final class Loader {
        public int generation;

        public void reset() {
            generation++;
        }
    }

    public final HashMap<Object, CacheEntry> entries = new HashMap<>();
    public final Loader loader = new Loader();
}
