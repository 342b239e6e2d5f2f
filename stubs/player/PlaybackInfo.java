// Stands in for media3's PlaybackInfo: the timeline, the playing period and the positions the player's internal thread
// reports.
package player;

import media.Timeline;
import source.MediaPeriodId;

public final class PlaybackInfo {
    public final Timeline timeline;
    public final MediaPeriodId periodId;
    /** Where the playing period started (µs). */
    public final long startPositionUs;
    /** The position of the last discontinuity (µs). */
    public final long discontinuityPositionUs;

    public PlaybackInfo(Timeline timeline, MediaPeriodId periodId, long startPositionUs, long discontinuityPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.discontinuityPositionUs = discontinuityPositionUs;
    }
}
