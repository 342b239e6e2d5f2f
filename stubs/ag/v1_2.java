// Stands in for Play services Maps' LatLngBounds.Builder state: b south, c north, d west, e east
// (degrees). West is NaN until a point is included.
package ag;

public final class v1_2 {
    public double b = Double.POSITIVE_INFINITY;
    public double c = Double.NEGATIVE_INFINITY;
    public double d = Double.NaN;
    public double e = Double.NaN;
}
