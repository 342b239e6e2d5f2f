package app.bridge2;

import org.telegram.ui.Components.VideoPlayer;

/** Controls drawn over a playing video; redrawn for each new frame. */
public class PlayerOverlay {
    public VideoPlayer player;
    public final OverlayUpdateTask updateRunnable = new OverlayUpdateTask(this);
    public int frameUpdates;

    public void onFrameUpdated() {
        frameUpdates++;
    }
}
