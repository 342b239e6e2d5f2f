// Stands in for media3's Timeline.Period: one period of a timeline (the window it belongs to).
package media;

public final class Period {
    public int windowIndex;
    /** Where the period starts within its window (µs). */
    public long windowOffsetUs;
}
