package org.telegram.messenger.video;

import org.telegram.ui.Components.VideoPlayer;

/** The rewinder of the older player screen: the same stepping back, stopping at 0. */
public class OldVideoPlayerRewinder {
    public VideoPlayer player;
    public boolean rewinding;
    public long stepMs = 1000L;

    public static void rewindStep(OldVideoPlayerRewinder rewinder) {
        VideoPlayer player = rewinder.player;
        if (!rewinder.rewinding || player == null) {
            return;
        }
        long position = Math.max(0L, player.getCurrentPosition() - rewinder.stepMs);
        player.seekTo(position);
        if (position == 0L) {
            rewinder.rewinding = false;
        }
    }
}
