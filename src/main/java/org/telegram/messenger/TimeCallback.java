package org.telegram.messenger;

/** Gets one long value (a chosen dialog id, a time). */
public interface TimeCallback {
    void run(long value);
}
