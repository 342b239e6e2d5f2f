package app.pages;

import android.os.Handler;

import org.telegram.messenger.DispatchQueue;

/**
 * Hands content frames to a render surface. A frame that arrives before the surface exists waits
 * in {@link #pendingFrame}; {@link #queue} runs the hand-over and the teardown.
 */
public final class RenderBridge {
    public final RenderTextureView view;
    public final Handler queue;
    public DataPair pendingFrame;
    public boolean hasPending;
    public boolean releasedResources;

    public RenderBridge(RenderTextureView view, DispatchQueue queue) {
        this.view = view;
        this.queue = queue.getHandler();
    }

    /** A frame for the surface: drawn when the surface exists, else kept until it does. */
    public void submit(DataPair frame) {
        RenderThread thread = view.renderThread;
        if (thread == null) {
            pendingFrame = frame;
            hasPending = true;
            return;
        }
        queue.post(new FrameTask(this, frame, 0));
    }
}
