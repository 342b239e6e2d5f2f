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
    // Playback-info bookkeeping of the player's internal thread replies.
    public PlaybackInfo playbackInfo = new PlaybackInfo(Timeline.empty, new source.MediaPeriodId(new Object(), -1), 0, 0);
    public int pendingOperations;
    public boolean hasPendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;
    /** The media source holders of the playlist, one per child timeline. */
    public final java.util.List<SourceHolder> sourceHolders = new java.util.ArrayList<>();
    public final media.Period period = new media.Period();
    /** The video listeners that surface-texture updates are passed on to. */
    public final java.util.ArrayList<Object> listeners = new java.util.ArrayList<>();
    // What the last updatePlaybackInfo call reported.
    public boolean lastPositionDiscontinuity;
    public int lastDiscontinuityReason;
    public long lastDiscontinuityPositionMs;
    public int lastOldWindowIndex;

    /** Takes the new playback info as current and records the discontinuity reported with it. */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineChangeReason, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityPositionMs, int oldWindowIndex, boolean repeatCurrentMediaItem) {
        playbackInfo = info;
        timeline = info.timeline;
        lastPositionDiscontinuity = positionDiscontinuity;
        lastDiscontinuityReason = discontinuityReason;
        lastDiscontinuityPositionMs = discontinuityPositionMs;
        lastOldWindowIndex = oldWindowIndex;
    }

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
