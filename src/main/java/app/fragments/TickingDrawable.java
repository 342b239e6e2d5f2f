package app.fragments;

import android.os.SystemClock;

/**
 * A drawable that redraws itself frame after frame while it runs: each frame schedules the next
 * (DrawableCallbackRunnable mode 0) until running is cleared.
 */
public abstract class TickingDrawable extends android.graphics.drawable.Drawable {
    /** The time between two frames, in ms. */
    public static final long FRAME_DELAY = 16;

    public boolean running;

    public void start() {
        if (!running) {
            running = true;
            scheduleNextFrame();
        }
    }

    public void stop() {
        running = false;
    }

    /** Redraws now and asks for the next frame. */
    public void scheduleNextFrame() {
        invalidateSelf();
        scheduleSelf(new DrawableCallbackRunnable(this, 0), SystemClock.uptimeMillis() + FRAME_DELAY);
    }
}
