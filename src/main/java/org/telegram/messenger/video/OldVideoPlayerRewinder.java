package org.telegram.messenger.video;

/** The rewinder of the older player screen: the same stepping back, stopping at 0. */
public class OldVideoPlayerRewinder extends VideoPlayerRewinder {

    public static void rewindStep(OldVideoPlayerRewinder rewinder) {
        runRewindStep(rewinder);
    }
}
