/*
 * Steps backward through the kept frames. rewindStep scans every frame for the largest position
 * strictly below the current position. It makes that frame current, copies its position and seeks
 * the player there when one is set. The frames need not be sorted; compareFrames orders two frames
 * by position.
 */
package org.telegram.messenger.video;

import java.util.ArrayList;

import org.telegram.ui.Components.VideoPlayer;

/**
 * Rewinds through decoded frames: each step shows the newest kept frame before the current
 * position.
 */
public class VideoFramesRewinder {
    public VideoPlayer player;
    public final ArrayList<Frame> frames = new ArrayList<>();
    public Frame currentFrame;
    public long position;

    public static final class Frame {
        public final long position;

        public Frame(long position) {
            this.position = position;
        }
    }

    public static int compareFrames(Frame a, Frame b) {
        return Long.compare(a.position, b.position);
    }

    public static void rewindStep(VideoFramesRewinder rewinder) {
        Frame previous = null;
        for (Frame frame : rewinder.frames) {
            // The strict below-check skips a frame at exactly the current position, so repeated
            // steps keep moving back. With frames at 0, 40 and 80 and position 80, the steps go to
            // 40, then 0, then stop. Among equal positions the first in the list wins.
            if (frame.position < rewinder.position && (previous == null || frame.position > previous.position)) {
                previous = frame;
            }
        }
        // With no earlier frame, the current frame, the position and the player are all left as
        // they were.
        if (previous == null) {
            return;
        }
        rewinder.currentFrame = previous;
        rewinder.position = previous.position;
        if (rewinder.player != null) {
            rewinder.player.seekTo(previous.position);
        }
    }
}
