package org.telegram.messenger;

/** A numeric limit from the server's app config: the most items allowed. */
public class LimitValue {
    public int max;

    public LimitValue(int max) {
        this.max = max;
    }
}
