package app.pages;

import android.graphics.SurfaceTexture;

import app.render.DrawTask;
import org.telegram.messenger.DispatchQueue;
import org.telegram.ui.Components.SurfaceRenderer;

/**
 * The thread that draws a render surface: {@link #drawTask} draws a frame at the current size;
 * at most one delayed redraw ({@link #pendingRedraw}) waits at a time.
 */
public class RenderThread extends DispatchQueue {
    public final RenderTextureView view;
    public final SurfaceTexture surfaceTexture;
    public final SurfaceRenderer renderer;
    public final DrawTask drawTask;
    public volatile int width;
    public volatile int height;
    /** Size of the video drawn on the surface, set by SizeUpdateTask. */
    public volatile int videoWidth;
    public volatile int videoHeight;
    public SurfaceTask pendingRedraw;
    public volatile boolean finished;

    public RenderThread(RenderTextureView view, SurfaceTexture surfaceTexture, SurfaceRenderer renderer) {
        super("RenderThread");
        this.view = view;
        this.surfaceTexture = surfaceTexture;
        this.renderer = renderer;
        this.drawTask = new DrawTask(this);
    }

    /** Stops drawing and lets go of the surface and its texture; runs on this thread. */
    public void finish() {
        finished = true;
        drawTask.release();
        surfaceTexture.release();
    }
}
