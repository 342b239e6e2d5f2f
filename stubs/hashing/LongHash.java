// Stands in for Guava's Longs.hashCode under a shrunk name; hands on to it.
package hashing;

import com.google.common.primitives.Longs;

public final class LongHash {
    public static int hash(long value) {
        return Longs.hashCode(value);
    }
}
