package app.collection;

import java.util.HashMap;

/** A plain map; callers lock on it themselves. */
public final class SimpleMap<K, V> extends HashMap<K, V> {
}
