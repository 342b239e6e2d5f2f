/*
 * An immutable snapshot of one analytics event: every field is final and is set only by the
 * constructor, in parameter order. It pairs two places in the media: the one the event refers to
 * (timeline, windowIndex, mediaPeriodId, eventPlaybackPositionMs) and where the player currently
 * is (the current fields), plus the buffered duration at that moment.
 */
package app.analytics;

import media.Timeline;
import source.MediaPeriodId;

/** When and where in the media an analytics event happened, and the player's state at that time. */
public final class EventTime {
    /**
     * The time the event was recorded, in milliseconds; the playback positions below are positions
     * in the media.
     */
    public final long realtimeMs;
    public final Timeline timeline;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;
    public final long eventPlaybackPositionMs;
    public final Timeline currentTimeline;
    public final int currentWindowIndex;
    public final MediaPeriodId currentMediaPeriodId;
    public final long currentPlaybackPositionMs;
    public final long totalBufferedDurationMs;

    public EventTime(long realtimeMs, Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId, long eventPlaybackPositionMs, Timeline currentTimeline, int currentWindowIndex, MediaPeriodId currentMediaPeriodId, long currentPlaybackPositionMs, long totalBufferedDurationMs) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.eventPlaybackPositionMs = eventPlaybackPositionMs;
        this.currentTimeline = currentTimeline;
        this.currentWindowIndex = currentWindowIndex;
        this.currentMediaPeriodId = currentMediaPeriodId;
        this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        this.totalBufferedDurationMs = totalBufferedDurationMs;
    }
}
