/*
 * Wraps one operation on a CameraView.CameraGLThread as a Runnable so it can be queued and run
 * later; run() passes the stored thread to the static handler that kind selects (0 init, 1 draw, 2
 * stop, 3 resume, 4 pause).
 */
package org.telegram.messenger.camera;

public final class CameraGLThreadAction implements Runnable {
    public final int kind;
    public final CameraView.CameraGLThread thread;

    public CameraGLThreadAction(CameraView.CameraGLThread thread, int kind) {
        this.kind = kind;
        this.thread = thread;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> CameraView.CameraGLThread.handleInit(thread);
            case 1 -> CameraView.CameraGLThread.handleDraw(thread);
            case 2 -> CameraView.CameraGLThread.handleStop(thread);
            case 3 -> CameraView.CameraGLThread.handleResume(thread);
            case 4 -> CameraView.CameraGLThread.handlePause(thread);
            // Any other kind, including negative values, releases the thread.
            default -> CameraView.CameraGLThread.handleRelease(thread);
        }
    }
}
