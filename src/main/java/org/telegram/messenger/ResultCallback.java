package org.telegram.messenger;

/**
 * Callback receiving an untyped result and an untyped next key.
 */
public interface ResultCallback {
    void accept(Object result, Object nextKey);
}
