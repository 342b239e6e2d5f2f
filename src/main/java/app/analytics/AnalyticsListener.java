/*
 * Callbacks an analytics consumer implements. Several take an EventTime, which says when and where
 * in playback the event happened, together with its data. The parameter, error, video-size and
 * media-load methods receive only their payload, and onEvents gets the player and an ErrorInfo.
 */
package app.analytics;

import media.PlaybackException;
import media.PlaybackParameters;
import media.Player;

import player.VideoSize;

import source.MediaLoadData;

public interface AnalyticsListener {
    void onAudioSessionIdChanged(EventTime events, int audioSessionId);

    void onDroppedVideoFrames(EventTime events, int droppedFrames, long elapsedMs);

    void onEvents(Player player, ErrorInfo events);

    void onLoadCompleted(EventTime events, MediaLoadData loadEventInfo);

    void onMediaLoadData(MediaLoadData loadEventInfo);

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

    void onPlayerError(PlaybackException error);

    void onRenderedFirstFrame(EventTime events);

    void onSeekStarted(EventTime events);

    void onVideoSizeChanged(VideoSize videoSize);
}
