package org.telegram.ui.Components;

import app.pages.RenderThread;

/** Kind 0 hands a new video size to the render thread, on that thread. */
public final class SizeUpdateTask implements Runnable {
    public final RenderThread thread;
    public final int width;
    public final int height;
    public final int kind;

    public SizeUpdateTask(RenderThread thread, int width, int height, int kind) {
        this.thread = thread;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            thread.videoWidth = width;
            thread.videoHeight = height;
        }
    }
}
