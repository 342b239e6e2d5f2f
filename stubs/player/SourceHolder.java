// Stands in for media3's MediaSourceHolderSnapshot: one playlist source and its current timeline.
package player;

import media.Timeline;

public final class SourceHolder {
    public final Object uid;
    public Timeline timeline;

    public SourceHolder(Object uid, Timeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
