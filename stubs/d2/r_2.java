// Stands in for an R8-outlined float helper of the libraries: s is (value * factor + offset) / divisor,
// t a linear blend.
package d2;

public final class r_2 {
    public static float s(float value, float factor, float offset, float divisor) {
        return (value * factor + offset) / divisor;
    }

    /** t is a lerp: from + (to - from) * fraction, written (to - base) * fraction + from. */
    public static float t(float to, float base, float fraction, float from) {
        return (to - base) * fraction + from;
    }
}
