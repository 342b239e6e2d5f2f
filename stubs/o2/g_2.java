// Stands in for media3's DASH Period: b is its start time in ms.
package o2;

public class g_2 {
    public final String id;
    public final long b;

    public g_2(String id, long startMs) {
        this.id = id;
        this.b = startMs;
    }
}
