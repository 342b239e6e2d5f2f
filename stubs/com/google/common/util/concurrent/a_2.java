// Stands in for Guava's AbstractFuture under its shrunk name; hands on to Guava's AbstractFuture.
package com.google.common.util.concurrent;

import java.util.concurrent.Executor;

public abstract class a_2<V> extends AbstractFuture<V> implements o_2<V> {

    /** addListener. */
    public void a(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
