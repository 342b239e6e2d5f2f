// Stands in for media3's Timeline.Window: one window of a timeline (its default start position).
package media;

public final class Window {
    public long defaultPositionUs;
}
