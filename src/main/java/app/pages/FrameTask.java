/*
 * Runnable that RenderBridge posts to its queue to hand a frame to the render thread.
 */
package app.pages;

/** Kind 0: gives a frame to the surface's renderer and draws it. */
public final class FrameTask implements Runnable {
    public final RenderBridge bridge;
    public final DataPair frame;
    public final int kind;

    public FrameTask(RenderBridge bridge, DataPair frame, int kind) {
        this.bridge = bridge;
        this.frame = frame;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                RenderThread thread = bridge.view.renderThread;
                // The surface was torn down after the post, so this frame is dropped.
                if (thread == null) {
                    return;
                }
                // The renderer receives the frame before the redraw task is posted, so the redraw
                // draws this frame.
                thread.renderer.onFrame(frame);
                thread.postRunnable(new SurfaceTask(thread, 0));
                return;
            }
        }
    }
}
