package org.telegram.messenger;

public final class VisibilityState {
    public final boolean keepVisible;

    public VisibilityState(int policy) {
        // Only policies 1 and 2 are accepted, and only 2 sets keepVisible.
        if (policy != 1 && policy != 2) {
            throw new IllegalArgumentException("Unsupported visibility policy");
        }
        keepVisible = policy == 2;
    }

    public VisibilityState(long pendingId, boolean keepVisible, long lastId, long pendingTime, boolean changed) {
        this.pendingId = pendingId;
        this.keepVisible = keepVisible;
        this.lastId = lastId;
        this.pendingTime = pendingTime;
        this.changed = changed;
    }

    /**
     * pendingId is always cleared to -1. pendingTime is cleared only without keepVisible, and
     * lastId and changed are left as they are.
     */
    public void reset() {
        pendingId = -1;

        if (!keepVisible) {
            pendingTime = 0;
        }
    }

    public long pendingId = -1;
    public long lastId = -1;
    public long pendingTime;
    public boolean changed;
}
