/*
 * Renders one frame onto a render thread's SurfaceTexture. On its first run it wraps the texture
 * in a Surface, which is then reused on later runs until release() drops it. Each run locks a
 * canvas, lets the renderer draw at the thread's current width and height, and posts the canvas.
 */
package app.render;

import android.graphics.Canvas;
import android.view.Surface;

import app.pages.RenderThread;
import org.telegram.messenger.FileLog;

/** Draws one frame of a render thread's surface through its renderer. */
public final class DrawTask implements Runnable {
    public final RenderThread thread;
    private Surface surface;
    public int framesDrawn;

    public DrawTask(RenderThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // Skips the frame once the thread is finished or while its size is not yet positive, so no
        // canvas is locked for an empty surface.
        if (thread.finished || thread.width <= 0 || thread.height <= 0) {
            return;
        }
        try {
            if (surface == null) {
                surface = new Surface(thread.surfaceTexture);
            }
            Canvas canvas = surface.lockCanvas(null);
            try {
                thread.renderer.onDrawFrame(canvas, thread.width, thread.height);
            } finally {
                // Posting in finally hands the canvas back even when the renderer throws, so the
                // next lockCanvas does not find the surface still locked.
                surface.unlockCanvasAndPost(canvas);
            }
            framesDrawn++;
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /** Lets go of the surface. */
    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
