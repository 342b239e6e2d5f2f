package org.telegram.messenger;

/**
 * A value with the time it was taken.
 */
public class TimedValue {
    public long time;
}
