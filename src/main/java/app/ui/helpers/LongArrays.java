/*
 * Joins long arrays into one new array, summing the lengths in a long so that an int overflow is
 * caught before anything is allocated.
 */
package app.ui.helpers;

public final class LongArrays {
    private LongArrays() {
    }

    /** The arrays one after another; the total length must fit in an int. */
    public static long[] concat(long[]... arrays) {
        long length = 0;
        for (long[] array : arrays) {
            length += array.length;
        }
        // A total above Integer.MAX_VALUE changes when cast to int (2^31 becomes negative), so the
        // mismatch throws.
        if (length != (int) length) {
            throw new IllegalArgumentException("the total number of elements (" + length + ") in the arrays must fit in an int");
        }
        long[] result = new long[(int) length];
        int position = 0;
        // Position advances by each length, so [1,2] and [3] give [1,2,3].
        for (long[] array : arrays) {
            System.arraycopy(array, 0, result, position, array.length);
            position += array.length;
        }
        return result;
    }
}
