/*
 * Connects a RenderTextureView's SurfaceTexture lifecycle to its render thread. Availability
 * creates the RenderThread once and passes on any frame the bridge held back. Size changes update
 * the thread's dimensions and queue a redraw. Destruction is deferred to the bridge queue so the
 * texture outlives the drawing.
 */
package app.pages;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.tasks.BridgeTask;

import org.telegram.ui.Components.SurfaceRenderer;

public final class TextureListener implements TextureView.SurfaceTextureListener {
    public final RenderTextureView textureView;
    public final SurfaceRenderer renderer;

    public TextureListener(RenderTextureView textureView, SurfaceRenderer renderer) {
        this.textureView = textureView;
        this.renderer = renderer;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (surfaceTexture != null) {
            RenderTextureView textureView = this.textureView;
            // A render thread is created only once per view, so a second availability callback
            // while one exists changes nothing.
            if (textureView.renderThread == null) {
                RenderThread renderThread = new RenderThread(textureView, surfaceTexture, this.renderer);
                textureView.renderThread = renderThread;
                // The size is set before the view is notified of it.
                renderThread.width = width;
                renderThread.height = height;
                textureView.onSizeUpdated();
                // TextureTask kind 1 is posted through the view, so it runs later on the UI
                // thread.
                textureView.post(new TextureTask(this, 1));

                // Hand over a frame that arrived before the surface was ready
                RenderBridge bridge = textureView.bridge;
                if (bridge.hasPending) {
                    DataPair payload = bridge.pendingFrame;
                    bridge.queue.post(new FrameTask(bridge, payload, 0));
                    bridge.pendingFrame = null;
                    bridge.hasPending = false;
                }
            }
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // With no render thread, or after release, returning true lets TextureView release the
        // texture at once.
        if (this.textureView.renderThread == null || this.textureView.released) {
            return true;
        }
        RenderBridge bridge = this.textureView.bridge;
        TextureTask callback = new TextureTask(this, 2);
        // Teardown runs on the bridge queue and reports back through TextureTask kind 2; false
        // keeps the texture, which the render thread releases once it has stopped drawing.
        bridge.queue.post(new BridgeTask(2, bridge, callback));
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        RenderTextureView textureView = this.textureView;
        RenderThread renderThread = textureView.renderThread;
        // Size changes that arrive before the surface is available are ignored, because the
        // available callback sets the size then.
        if (renderThread == null) {
            return;
        }
        renderThread.width = width;
        renderThread.height = height;
        textureView.onSizeUpdated();
        RenderThread renderThread2 = textureView.renderThread;
        // The draw task is queued before TextureTask kind 0, so that task runs after the redraw at
        // the new size.
        renderThread2.postRunnable(renderThread2.drawTask);
        textureView.renderThread.postRunnable(new TextureTask(this, 0));
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
