package org.telegram.messenger;

import android.os.SystemClock;

/** A temporary stop on showing own ads (display status 9) until an elapsed-realtime deadline. */
public final class AdDisplayBlock {
    public static volatile long blockedUntil;

    private AdDisplayBlock() {
    }

    public static boolean isBlocked() {
        return SystemClock.elapsedRealtime() < blockedUntil;
    }
}
