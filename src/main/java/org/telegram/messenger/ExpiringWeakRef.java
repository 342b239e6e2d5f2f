/*
 * Pairs a weak reference to a MessageObject with a deadline 900000 ms (15 minutes) after creation.
 */
package org.telegram.messenger;

import android.os.SystemClock;

import java.lang.ref.WeakReference;

public final class ExpiringWeakRef {
    public final WeakReference ref;
    /**
     * elapsedRealtime is a monotonic clock, so changes to the wall-clock time do not move this
     * deadline.
     */
    public final long expiresAtMs = SystemClock.elapsedRealtime() + 900000L;

    public ExpiringWeakRef(MessageObject obj) {
        this.ref = new WeakReference(obj);
    }
}
