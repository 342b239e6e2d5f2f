// Stands in for Guava's ListenableFuture under its shrunk name; it is Guava's own interface.
package com.google.common.util.concurrent;

public interface o_2<V> extends ListenableFuture<V> {
}
