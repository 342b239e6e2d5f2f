// Stands in for media3's TrackGroup: formats of one group of tracks.
package d2;

public final class p1_2 {
    public final x_2[] b;

    public p1_2(x_2... formats) {
        this.b = formats;
    }
}
