// Stands in for an R8-outlined float helper of the libraries: s is (value * factor + offset) / divisor.
package d2;

public final class r_2 {
    public static float s(float value, float factor, float offset, float divisor) {
        return (value * factor + offset) / divisor;
    }
}
