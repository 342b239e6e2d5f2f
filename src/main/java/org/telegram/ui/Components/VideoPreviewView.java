package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;

/** A looping video preview. */
public class VideoPreviewView extends FrameLayout {
    public final PlayerState playerHolder = new PlayerState();
    public VideoPlayer player;
    public VideoTextureView textureView;
    /** Redraws the progress while the player plays. */
    public app.bridge2.ProgressTask progressRunnable = new app.bridge2.ProgressTask(this);
    /** Run when the player fails. */
    public app.bridge2.Callback errorCallback;
    /** Waits for the video size while active (null: none). */
    public app.bridge2.SizeTracker sizeTracker;
    /** Shown until the first frame is drawn. */
    public Bitmap thumbnail;
    public int videoWidth;
    public int videoHeight;
    public int framesUpdated;
    /** Set once playback is wanted and the player knows the duration. */
    public boolean durationKnown;
    public final PlayButton playButton;

    /** The play/pause button over the preview. */
    public static class PlayButton extends android.view.View {
        public boolean playing;

        public PlayButton(Context context) {
            super(context);
        }

        public void setPlaying(boolean playing, boolean animated) {
            this.playing = playing;
            invalidate();
        }
    }

    public VideoPreviewView(Context context) {
        super(context);
        playButton = new PlayButton(context);
        addView(playButton);
    }

    /** Lays the texture out again for a new video size. */
    public void updateLayout() {
        requestLayout();
    }

    /** A new video frame reached the texture. */
    public void onFrameUpdated() {
        framesUpdated++;
        invalidate();
    }
}
