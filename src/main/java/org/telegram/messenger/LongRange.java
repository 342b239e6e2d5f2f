/*
 * Mutable pair of long bounds with a readable toString; start is not checked against end.
 */
package org.telegram.messenger;

public final class LongRange {
    public long start;
    public long end;

    public LongRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final String toString() {
        return "Range{start=" + start + ", end=" + end + "}";
    }
}
