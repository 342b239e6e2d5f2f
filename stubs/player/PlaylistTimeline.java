// Stands in for media3's PlaylistTimeline: the timelines of a playlist's sources one after another.
package player;

import media.Period;
import media.Timeline;
import media.Window;

/**
 * Windows and periods come back as the child fills them, without the index offsets media3 adds,
 * and getIndexOfPeriod takes a child's own uid, not media3's combined one.
 */
public final class PlaylistTimeline extends Timeline {
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline... timelines) {
        this.timelines = timelines;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (Timeline timeline : timelines) {
            count += timeline.getWindowCount();
        }
        return count;
    }

    @Override
    public int getPeriodCount() {
        int count = 0;
        for (Timeline timeline : timelines) {
            count += timeline.getPeriodCount();
        }
        return count;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        for (Timeline timeline : timelines) {
            if (windowIndex < timeline.getWindowCount()) {
                return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
            }
            windowIndex -= timeline.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public Period getPeriod(int periodIndex, Period period) {
        for (Timeline timeline : timelines) {
            if (periodIndex < timeline.getPeriodCount()) {
                return timeline.getPeriod(periodIndex, period);
            }
            periodIndex -= timeline.getPeriodCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        int offset = 0;
        for (Timeline timeline : timelines) {
            int index = timeline.getIndexOfPeriod(uid);
            if (index >= 0) {
                return offset + index;
            }
            offset += timeline.getPeriodCount();
        }
        return -1;
    }
}
