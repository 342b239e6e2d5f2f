/*
 * Records when a timer of a given kind started, on the boot-based clock, and marks it running.
 */
package org.telegram.messenger;

import android.os.SystemClock;

/**
 * Measures elapsed time from start().
 */
public final class ElapsedTimer {
    public final int kind;
    public long startTime;
    public boolean running;

    public ElapsedTimer(int kind) {
        this.kind = kind;
    }

    public void start() {
        // Elapsed realtime includes deep sleep and ignores wall-clock changes.
        startTime = SystemClock.elapsedRealtime();
        running = true;
    }
}
