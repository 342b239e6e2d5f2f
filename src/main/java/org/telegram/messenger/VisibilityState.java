package org.telegram.messenger;

public final class VisibilityState {
    public final boolean continuous;

    public VisibilityState(int policy) {
        // Only policies 1 and 2 are accepted, and only 2 sets continuous.
        if (policy != 1 && policy != 2) {
            throw new IllegalArgumentException("Unsupported visibility policy");
        }
        continuous = policy == 2;
    }

    public VisibilityState(long lastVisibleAt, boolean continuous, long lastSampleAt, long visibleMillis, boolean completed) {
        this.lastVisibleAt = lastVisibleAt;
        this.continuous = continuous;
        this.lastSampleAt = lastSampleAt;
        this.visibleMillis = visibleMillis;
        this.completed = completed;
    }

    /**
     * lastVisibleAt is always cleared to -1. visibleMillis is cleared only without continuous, and
     * lastSampleAt and completed are left as they are.
     */
    public void reset() {
        lastVisibleAt = -1;

        if (!continuous) {
            visibleMillis = 0;
        }
    }

    public long lastVisibleAt = -1;
    public long lastSampleAt = -1;
    public long visibleMillis;
    public boolean completed;
}
