// Stands in for Play services' lazy instance map: one instance per key, created by Q0 on first get.
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.Map;

public abstract class q_2 {
    private final Map<Object, Object> instances = new HashMap<>();

    protected q_2(int initialCapacity) {
    }

    public abstract Object Q0(Object key);

    public synchronized Object get(Object key) {
        Object instance = instances.get(key);
        if (instance == null) {
            instance = Q0(key);
            instances.put(key, instance);
        }
        return instance;
    }
}
