package app.bridge2;

/** Updates a player overlay's progress; reposted while the player plays. */
public final class OverlayUpdateTask implements Runnable {
    public final PlayerOverlay overlay;

    public OverlayUpdateTask(PlayerOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        overlay.onFrameUpdated();
    }
}
