// Stands in for Guava's ImmediateFuture under its shrunk name: b is the completed void future.
package com.google.common.util.concurrent;

public final class l_2<V> extends a_2<V> {
    public static final l_2 b = new l_2(null);

    public l_2(V value) {
        set(value);
    }
}
