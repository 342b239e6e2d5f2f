/*
 * Runs each CameraGLThreadAction directly on one CameraGLThread and reads framesDrawn, released
 * and initialized to see which handler a kind reached. A draw adds a frame only while the thread
 * is running: after init (0) or resume (3) it counts, after pause (4) or stop (2) it does not.
 */
package org.telegram.messenger.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The GL thread's actions by kind: init, draw, stop, resume, pause, and release for any other kind. */
public class CameraGLThreadActionTest {
    @Test
    public void eachKindRunsItsHandlerOnTheThread() {
        CameraView.CameraGLThread thread = new CameraView.CameraGLThread();
        new CameraGLThreadAction(thread, 0).run();
        new CameraGLThreadAction(thread, 1).run();
        assertEquals(1, thread.framesDrawn);
        // Trace so far: init then draw gives 1 frame; pause here makes the next draw leave it at
        // 1.
        new CameraGLThreadAction(thread, 4).run();
        new CameraGLThreadAction(thread, 1).run();
        assertEquals(1, thread.framesDrawn);
        new CameraGLThreadAction(thread, 3).run();
        new CameraGLThreadAction(thread, 1).run();
        assertEquals(2, thread.framesDrawn);
        new CameraGLThreadAction(thread, 2).run();
        new CameraGLThreadAction(thread, 1).run();
        assertEquals(2, thread.framesDrawn);
        // Kind 7 matches no named kind, so it releases the thread, which also leaves initialized
        // false.
        new CameraGLThreadAction(thread, 7).run();
        assertTrue(thread.released);
        assertFalse(thread.initialized);
    }
}
