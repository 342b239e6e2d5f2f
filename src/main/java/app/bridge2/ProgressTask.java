package app.bridge2;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.VideoPlayer;
import org.telegram.ui.Components.VideoPreviewView;

/** Redraws a video preview's progress about once a frame while its player plays. */
public final class ProgressTask implements Runnable {
    public final VideoPreviewView view;

    public ProgressTask(VideoPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
        VideoPlayer player = view.player;
        if (player != null && player.isPlaying()) {
            AndroidUtilities.runOnUIThread(this, 16);
        }
    }
}
