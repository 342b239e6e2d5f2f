// Stands in for media3's Timeline: the windows and periods of the media being played.
package media;

public abstract class Timeline {
    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
