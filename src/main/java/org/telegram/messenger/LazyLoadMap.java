package org.telegram.messenger;

import java.util.HashMap;
import java.util.function.Function;

/** Values worked out by a loader the first time their key is asked for, then kept. */
public class LazyLoadMap {
    private final HashMap<Object, Object> values = new HashMap<>();
    private final Function<Object, Object> loader;

    public LazyLoadMap(Function<Object, Object> loader) {
        this.loader = loader;
    }

    public synchronized Object get(Object key) {
        Object value = values.get(key);
        if (value == null && !values.containsKey(key)) {
            value = loader.apply(key);
            values.put(key, value);
        }
        return value;
    }
}
