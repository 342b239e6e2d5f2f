package org.telegram.messenger;

/**
 * Callback receiving an untyped result and an untyped next key.
 */
public interface ResultCallback {
    void accept(Object result, Object nextKey);

    /** Reports a failure instead of a result: no result, and the error text in place of the next key. */
    default void onError(String error, long code) {
        accept(null, error);
    }
}
