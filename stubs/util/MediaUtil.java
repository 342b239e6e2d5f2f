// Stands in for media3's Util: time conversions.
package util;

import android.os.Build;

public final class MediaUtil {
    /** Device and release line used in player logs. */
    public static final String buildInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {
    }

    /** Microseconds to milliseconds; the unset time (Long.MIN_VALUE + 1) and end of source (Long.MIN_VALUE) pass unchanged. */
    public static long usToMs(long timeUs) {
        return (timeUs == Long.MIN_VALUE + 1 || timeUs == Long.MIN_VALUE) ? timeUs : timeUs / 1000;
    }

    /** The duration in microseconds of sampleCount frames at sampleRate. */
    public static long sampleCountToDurationUs(int sampleRate, long sampleCount) {
        return sampleCount * 1000000L / sampleRate;
    }
}
