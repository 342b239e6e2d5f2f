/*
 * Tasks that run on a RenderThread: kind 0 requeues its draw task, kind 1 draws immediately, and
 * any other kind stops the thread.
 */
package app.pages;

import android.os.Looper;

import app.render.DrawTask;

public final class SurfaceTask implements Runnable {
    public final int kind;
    public final RenderThread renderThread;

    public SurfaceTask(RenderThread renderThread, int n) {
        this.kind = n;
        this.renderThread = renderThread;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                RenderThread thread = this.renderThread;
                DrawTask task = thread.drawTask;
                SurfaceTask pending = thread.pendingRedraw;
                // The pending redraw and any queued draw are dropped before the repost, which
                // leaves a single draw in the queue.
                if (pending != null) {
                    thread.cancelRunnable(pending);
                    thread.pendingRedraw = null;
                }
                thread.cancelRunnable(task);
                thread.postRunnable(task);
                return;
            }
            case 1: {
                RenderThread thread = this.renderThread;
                // The marker is cleared before drawing because this task is no longer waiting in
                // the queue.
                thread.pendingRedraw = null;
                thread.drawTask.run();
                return;
            }
            default: {
                this.renderThread.finish();
                // Quits the looper of whatever thread runs this, so it stops the render thread
                // only when it runs there.
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
                return;
            }
        }
    }
}
