package org.telegram.ui;

/** Supplies an instance on demand. */
public interface InstanceProvider<T> {
    T get();
}
