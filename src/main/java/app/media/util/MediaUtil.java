package app.media.util;

import android.os.Build;

import java.util.Arrays;

/** Media helpers. */
public final class MediaUtil {
    /** The device name, as the media code reports it. */
    public static final String DEVICE = Build.DEVICE;

    private MediaUtil() {
    }

    /**
     * The index of the first element above value, or with inclusive the first one at or above it;
     * array.length when there is none. The array is sorted.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        int index = Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        if (inclusive) {
            while (index > 0 && array[index - 1] == value) {
                index--;
            }
        } else {
            while (index < array.length && array[index] == value) {
                index++;
            }
        }
        return index;
    }
}
