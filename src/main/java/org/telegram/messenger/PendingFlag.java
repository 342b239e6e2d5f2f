package org.telegram.messenger;

public final class PendingFlag {
    public boolean pending;
    public boolean dirty;

    /**
     * Returns pending and clears it, and clears dirty every time.
     */
    public final boolean consumePending() {
        dirty = false;
        boolean value = pending;
        pending = false;
        return value;
    }
}
