package app.media.util;

/**
 * Maps stream timestamps to playback time: offsetUs is added to each timestamp; -9223372036854775807L
 * marks a time not known yet.
 */
public final class TimeAdjuster {
    public static final long TIME_UNSET = -9223372036854775807L;

    public long firstTimestampUs;
    public long offsetUs = TIME_UNSET;
    public long lastTimestampUs = TIME_UNSET;

    public TimeAdjuster(long firstTimestampUs) {
        this.firstTimestampUs = firstTimestampUs;
    }

    public synchronized long getFirstTimestampUs() {
        return firstTimestampUs == Long.MAX_VALUE || firstTimestampUs == 9223372036854775806L ? TIME_UNSET : firstTimestampUs;
    }

    public synchronized long getOffsetUs() {
        return offsetUs;
    }
}
