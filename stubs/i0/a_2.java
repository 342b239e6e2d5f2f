// Stands in for an R8-outlined float helper (obfuscated): d is base + value + extra.
package i0;

public final class a_2 {
    public static float d(float base, float value, int extra) {
        return base + value + extra;
    }
}
