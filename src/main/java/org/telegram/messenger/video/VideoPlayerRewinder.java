package org.telegram.messenger.video;

import org.telegram.ui.Components.VideoPlayer;

/** Rewinds a player while held: each step moves it back by stepMs, never below 0, until cancelled. */
public class VideoPlayerRewinder {
    public VideoPlayer player;
    public boolean rewinding;
    public long stepMs = 1000L;

    public static void runRewindStep(VideoPlayerRewinder rewinder) {
        VideoPlayer player = rewinder.player;
        if (!rewinder.rewinding || player == null) {
            return;
        }
        long position = Math.max(0L, player.getCurrentPosition() - rewinder.stepMs);
        player.seekTo(position);
        // At the start there is nothing left to rewind.
        if (position == 0L) {
            rewinder.rewinding = false;
        }
    }

    public static void runRewindCancel(VideoPlayerRewinder rewinder) {
        rewinder.rewinding = false;
    }
}
