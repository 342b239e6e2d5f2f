package org.telegram.messenger;

import storage.FileStore;

/** Opens the native policy outbox's storage and says whether the policy scheduler must run. */
public final class Outbox {
    /** Storage usable, nothing stored and the service not started: nothing to run. */
    public static final int IDLE = 1;
    /** Stored policy events (or a started service) need the scheduler. */
    public static final int ACTIVE = 2;
    /** Storage unusable. */
    public static final int UNAVAILABLE = 3;

    public final FileStore store;

    public Outbox(FileStore store) {
        this.store = store;
    }

    public int open(boolean serviceStarted, boolean exists) {
        if (!store.isWritable()) {
            return UNAVAILABLE;
        }
        return serviceStarted || exists ? ACTIVE : IDLE;
    }
}
