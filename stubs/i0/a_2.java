// Stands in for an R8-outlined float helper (obfuscated): d is base + value + extra.
package i0;

public final class a_2 {
    public static float d(float base, float value, int extra) {
        return base + value + extra;
    }

    // i(n, list) is the n-th element from the end of the list.
    public static Object i(int fromEnd, java.util.List list) {
        return list.get(list.size() - fromEnd);
    }
}
