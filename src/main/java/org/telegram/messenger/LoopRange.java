package org.telegram.messenger;

/** The part of a video that plays in a loop, in milliseconds. */
public final class LoopRange {
    public final long startTime;
    public final long endTime;

    public LoopRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
