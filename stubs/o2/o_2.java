// Stands in for media3's UtcTimingElement: b the scheme id, c its value.
package o2;

public class o_2 {
    public final String b;
    public final String c;

    public o_2(String schemeIdUri, String value) {
        this.b = schemeIdUri;
        this.c = value;
    }
}
