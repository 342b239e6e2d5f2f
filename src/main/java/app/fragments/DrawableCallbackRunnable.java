/*
 * Runnable that acts on a TickingDrawable according to a mode fixed at construction: it continues
 * the frame loop or invalidates the drawable.
 */
package app.fragments;

public final class DrawableCallbackRunnable implements Runnable {
    public final TickingDrawable drawable;
    public final int mode;
    public DrawableCallbackRunnable(TickingDrawable drawable, int mode) {
        this.mode = mode;
        this.drawable = drawable;
    }
    @Override public final void run() {
        switch(mode) {
            case 0: {
        // Mode 0 schedules another frame only while running is true, so a stopped drawable ends
        // its loop here; any other mode just invalidates.
        if(this.drawable.running) this.drawable.scheduleNextFrame();
            } break;
            default: this.drawable.invalidateSelf();
        }
    }
}
