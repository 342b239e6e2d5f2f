// Stands in for media3's Player.Listener: every callback does nothing unless overridden.
package media;

import java.util.List;

import text.CueGroup;

/**
 * Each callback defaults to an empty body, so an implementer overrides only the events it handles.
 */
public interface PlayerListener {
    default void onTimelineChanged(Timeline timeline, int reason) {}
    /**
     * The reason comes first here, while media3 passes the media item first.
     */
    default void onMediaItemTransition(int reason, MediaItem mediaItem) {}
    default void onTracksChanged(Tracks tracks) {}
    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}
    default void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {}
    default void onIsLoadingChanged(boolean isLoading) {}
    default void onLoadingChanged(boolean isLoading) {}
    default void onAvailableCommandsChanged(Commands commands) {}
    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}
    default void onStateChanged(int state) {}
    default void onPlaybackStateChanged(int state) {}
    /**
     * The reason comes first here, while media3 passes playWhenReady first.
     */
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {}
    default void onPlaybackSuppressionReasonChanged(int reason) {}
    default void onIsPlayingChanged(boolean isPlaying) {}
    default void onRepeatModeChanged(int repeatMode) {}
    default void onShuffleModeEnabledChanged(boolean enabled) {}
    default void onPlayerError(PlaybackException error) {}
    default void onPlayerErrorChanged(PlaybackException error) {}
    default void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {}
    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
    default void onPlaybackSettingsChanged(PlaybackSettings playbackSettings) {}
    default void onEvents(PlayerEvents events) {}
    default void onAudioSessionIdChanged(int audioSessionId) {}
    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {}
    default void onVolumeChanged(float volume) {}
    default void onSkipSilenceEnabledChanged(boolean enabled) {}
    default void onDeviceVolumeChanged(int volume, boolean muted) {}
    default void onSurfaceSizeChanged(int width, int height) {}
    default void onRenderedFirstFrame() {}
    default void onCues(List cues) {}
    default void onCues(CueGroup cueGroup) {}
    default void onMetadata(Metadata metadata) {}
}
