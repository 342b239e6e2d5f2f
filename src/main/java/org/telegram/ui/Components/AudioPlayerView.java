/*
 * Keeps the player bar's position in step with the media controller's playing fraction.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.MessageObject;

/** The music player bar: the playing track's position and length, in seconds. */
public class AudioPlayerView extends FrameLayout {
    public int currentSeconds;
    public int totalSeconds;
    public float progress;

    public AudioPlayerView(Context context) {
        super(context);
    }

    public void updateProgress(MessageObject message, boolean animated) {
        progress = org.telegram.messenger.MediaController.getInstance().playingProgress;
        // The total is scaled by the fraction and truncated, e.g. 200 s at 0.4 gives 80. While
        // totalSeconds is 0, this stays 0.
        currentSeconds = (int) (totalSeconds * progress);
        invalidate();
    }
}
