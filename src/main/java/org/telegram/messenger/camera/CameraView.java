package org.telegram.messenger.camera;

/** The camera preview; its GL thread draws the camera frames. */
public class CameraView {

    /**
     * The preview's render thread state: set up once (init), draws while running and not paused, stops drawing
     * on stop, and frees everything on release (after which nothing runs).
     */
    public static class CameraGLThread {
        public boolean initialized;
        public boolean paused;
        public boolean stopped;
        public boolean released;
        public int framesDrawn;

        public static void handleInit(CameraGLThread thread) {
            if (!thread.released) {
                thread.initialized = true;
                thread.stopped = false;
            }
        }

        public static void handleDraw(CameraGLThread thread) {
            if (thread.initialized && !thread.paused && !thread.stopped && !thread.released) {
                thread.framesDrawn++;
            }
        }

        public static void handleStop(CameraGLThread thread) {
            thread.stopped = true;
        }

        public static void handleResume(CameraGLThread thread) {
            thread.paused = false;
        }

        public static void handlePause(CameraGLThread thread) {
            thread.paused = true;
        }

        public static void handleRelease(CameraGLThread thread) {
            thread.released = true;
            thread.initialized = false;
        }
    }

    /** The surface the camera preview draws to, once it is available, and its orientation. */
    public android.graphics.SurfaceTexture surface;
    public int surfaceOrientation;

    public static void l(CameraView view, android.graphics.SurfaceTexture surface, int orientation) {
        view.surface = surface;
        view.surfaceOrientation = orientation;
    }
}
