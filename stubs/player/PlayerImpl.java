// Stands in for media3's ExoPlayerImpl. No media is played: the state it reports is what was last set on it.
package player;

import media.Player;
import media.Timeline;

public class PlayerImpl implements Player {
    public Timeline timeline = Timeline.empty;
    public int windowIndex;
    public Object periodUid;
    public int adGroupIndex = -1;
    public int adIndexInAdGroup = -1;
    public long position;
    public long contentPosition;
    public long totalBufferedDuration;

    @Override
    public Timeline getCurrentTimeline() {
        return timeline;
    }

    @Override
    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return adGroupIndex;
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return adIndexInAdGroup;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public long getContentPosition() {
        return contentPosition;
    }

    @Override
    public long getTotalBufferedDuration() {
        return totalBufferedDuration;
    }

    @Override
    public Object getCurrentPeriodUid() {
        return periodUid;
    }
}
