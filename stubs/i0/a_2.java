// Stands in for an R8-outlined float helper (obfuscated): d is base + value + extra, e(count, first, step, extra) is
// (count - first) * step + extra.
package i0;

public final class a_2 {
    public static float d(float base, float value, int extra) {
        return base + value + extra;
    }

    // i(n, list) is the n-th element from the end of the list.
    public static Object i(int fromEnd, java.util.List list) {
        return list.get(list.size() - fromEnd);
    }

    public static float e(int count, int first, int step, int extra) {
        return (count - first) * step + extra;
    }
}
