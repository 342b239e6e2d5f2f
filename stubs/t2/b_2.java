// Stands in for media3's codec thread supplier: kind 0 the callback thread, 1 the queueing thread.
package t2;

public final class b_2 {
    public final int trackType;
    public final int kind;

    public b_2(int trackType, int kind) {
        this.trackType = trackType;
        this.kind = kind;
    }
}
