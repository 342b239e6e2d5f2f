package org.telegram.messenger;

/** Receives three values; their types depend on the caller. */
public interface TripleCallback {
    void accept(Object first, Object second, Object third);
}
