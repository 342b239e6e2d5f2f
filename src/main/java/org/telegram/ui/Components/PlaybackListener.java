package org.telegram.ui.Components;

import org.telegram.messenger.PlayingMessage;

/** Told when a message starts or stops playing, and when its loading state changes. */
public interface PlaybackListener {
    void onPlaybackStarted(PlayingMessage message);

    void onPlaybackStopped(PlayingMessage message);

    void onLoadingChanged(boolean isLoading);
}
