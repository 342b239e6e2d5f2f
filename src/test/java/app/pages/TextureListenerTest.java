/*
 * Exercises the render path behind a texture view. The view's surface listener starts a single
 * RenderThread when a texture appears. It then hands a frame submitted earlier through the bridge
 * to the renderer on the bridge queue, and turns size changes into redraws. On destroy it stops
 * the thread and releases bridge resources through the bridge queue and the main looper. Other
 * tests check that queued redraws collapse into one draw, that the texture is released only once
 * the thread has stopped, and the selection rectangles computed for three brush shapes.
 */
package app.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.DispatchQueue;
import org.telegram.ui.Components.SurfaceRenderer;

@RunWith(RobolectricTestRunner.class)
public class TextureListenerTest {

    /**
     * Stub renderer called from the render thread; its fields are atomic or volatile so the test
     * thread reads their latest values after waiting on the latch.
     */
    static final class Renderer implements SurfaceRenderer {
        final AtomicInteger draws = new AtomicInteger();
        volatile Object lastFrame;
        volatile int lastWidth;
        /**
         * The test replaces this latch before each expected draw, so a latch already counted down
         * by an earlier frame cannot satisfy the next wait.
         */
        volatile CountDownLatch drawn = new CountDownLatch(1);

        @Override
        public void onDrawFrame(Canvas canvas, int width, int height) {
            lastWidth = width;
            draws.incrementAndGet();
            drawn.countDown();
        }

        @Override
        public void onFrame(Object frame) {
            lastFrame = frame;
        }
    }

    /** Runs everything queued on {@code queue} so far. */
    private static void drain(DispatchQueue queue) throws InterruptedException {
        // The queue runs its tasks in order, so once this marker task counts down every task
        // posted before it has run; the five-second limit turns a stalled queue into a failure
        // instead of a hang.
        CountDownLatch done = new CountDownLatch(1);
        queue.postRunnable(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void surfaceLifecycleStartsOneThreadHandsOverEarlyFrameAndTearsDown() throws Exception {
        Renderer renderer = new Renderer();
        DispatchQueue bridgeQueue = new DispatchQueue("bridge");
        RenderTextureView view = new RenderTextureView(RuntimeEnvironment.getApplication(), bridgeQueue, renderer);
        TextureListener listener = (TextureListener) view.getSurfaceTextureListener();
        DataPair early = new DataPair("frame", null);
        // Submitted before any surface exists, so the bridge can only keep it pending.
        view.bridge.submit(early);
        assertTrue(view.bridge.hasPending);

        // The first texture creates the thread at the surface size (width 100), moves the pending
        // frame out of the bridge and counts one size update.
        listener.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 50);
        RenderThread thread = view.renderThread;
        assertEquals(100, thread.width);
        assertEquals(1, view.sizeUpdates);
        assertFalse(view.bridge.hasPending);
        assertNull(view.bridge.pendingFrame);
        // The frame reaches the renderer through a task on the bridge queue, so it is there only
        // after that queue drains.
        drain(bridgeQueue);
        assertSame(early, renderer.lastFrame);
        assertTrue(renderer.drawn.await(5, TimeUnit.SECONDS));

        // A second available call must reuse the running thread rather than start another, and the
        // larger size is not applied to it.
        listener.onSurfaceTextureAvailable(new SurfaceTexture(0), 300, 300);
        assertSame(thread, view.renderThread);

        renderer.drawn = new CountDownLatch(1);
        listener.onSurfaceTextureSizeChanged(null, 200, 80);
        assertTrue(renderer.drawn.await(5, TimeUnit.SECONDS));
        assertEquals(200, renderer.lastWidth);
        assertEquals(2, view.sizeUpdates);

        // Returning false keeps the texture with the view; teardown then needs the bridge queue
        // drained and the main looper idled before the thread reference is cleared.
        assertFalse(listener.onSurfaceTextureDestroyed(null));
        drain(bridgeQueue);
        assertTrue(view.bridge.releasedResources);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.renderThread);
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertTrue(thread.finished);
        // With no render thread, a size change is ignored and destroy has nothing to tear down.
        listener.onSurfaceTextureSizeChanged(null, 10, 10);
        assertTrue(listener.onSurfaceTextureDestroyed(null));
        bridgeQueue.recycle();
    }

    @Test
    public void destroyedTextureIsReleasedOnlyAfterTheRenderThreadStops() throws Exception {
        DispatchQueue bridgeQueue = new DispatchQueue("bridge");
        RenderTextureView view = new RenderTextureView(RuntimeEnvironment.getApplication(), bridgeQueue, new Renderer());
        TextureListener listener = (TextureListener) view.getSurfaceTextureListener();
        AtomicInteger releases = new AtomicInteger();
        SurfaceTexture texture = new SurfaceTexture(0) {
            @Override
            public void release() {
                releases.incrementAndGet();
                super.release();
            }
        };
        listener.onSurfaceTextureAvailable(texture, 100, 50);
        RenderThread thread = view.renderThread;
        // The view keeps the texture; the render thread releases it once it has stopped.
        assertFalse(listener.onSurfaceTextureDestroyed(texture));
        drain(bridgeQueue);
        shadowOf(Looper.getMainLooper()).idle();
        thread.join(5000);
        assertTrue(thread.finished);
        // Exactly one release, counted by the overridden release(), and only checked after the
        // thread has finished.
        assertEquals(1, releases.get());
        bridgeQueue.recycle();
    }

    @Test
    public void redrawKeepsOneQueuedDraw() throws Exception {
        Renderer renderer = new Renderer();
        RenderTextureView view = new RenderTextureView(RuntimeEnvironment.getApplication(), new DispatchQueue("bridge"), renderer);
        RenderThread thread = new RenderThread(view, new SurfaceTexture(0), renderer);
        thread.width = 10;
        thread.height = 10;
        // The gate task blocks the thread's queue, so the tasks below can only queue up behind it.
        CountDownLatch gate = new CountDownLatch(1);
        thread.postRunnable(() -> {
            try {
                gate.await();
            } catch (InterruptedException ignored) {
            }
        });
        // A kind-1 task delayed by ten seconds stands in for a redraw that is already scheduled.
        thread.pendingRedraw = new SurfaceTask(thread, 1);
        thread.postRunnable(thread.pendingRedraw, 10_000);
        for (int i = 0; i < 3; i++) {
            // Three kind-0 tasks run on the test thread; the assertions show they drop the
            // scheduled redraw and leave one queued draw, so once the gate opens the renderer has
            // drawn exactly once.
            new SurfaceTask(thread, 0).run();
        }
        assertNull(thread.pendingRedraw);
        gate.countDown();
        drain(thread);
        assertEquals(1, renderer.draws.get());

        // Run directly, a kind-1 task draws at once, raising the count to two.
        new SurfaceTask(thread, 1).run();
        assertEquals(2, renderer.draws.get());
        // The test expects a kind-2 task to end the thread, which join and isAlive then confirm.
        thread.postRunnable(new SurfaceTask(thread, 2));
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void selectionBoundsCoverShapeAndHandles() {
        // The circle at (50,50) with radius 10 spans 40..60; the expected rectangle reaches 5 past
        // that on the left, top and bottom, and 5 past the handle at x=90 on the right.
        SelectionBounds circle = new SelectionBounds(new ShapeBrush(4));
        circle.centerX = 50;
        circle.centerY = 50;
        circle.radius = 10;
        circle.offsetX = 55;
        circle.offsetY = 50;
        circle.pointX = 90;
        circle.pointY = 45;
        circle.padding = 2;
        RectF rect = new RectF();
        circle.computeBounds(rect);
        assertEquals(new RectF(35, 35, 95, 65), rect);

        // Only left, right and bottom are checked; the right edge of 33 lies 3 past the handle at
        // x=30.
        SelectionBounds arrow = new SelectionBounds(new ShapeBrush(3));
        arrow.offsetX = 10;
        arrow.offsetY = -4;
        arrow.pointX = 30;
        arrow.pointY = 0;
        arrow.computeBounds(rect);
        assertEquals(-17.2f, rect.left, 0.001f);
        assertEquals(33f, rect.right, 0.001f);
        assertEquals(17.2f, rect.bottom, 0.001f);

        // The same rect is passed again, and the square's expected right edge of 17.2 stays short
        // of the handle at x=30, so here the handle does not set that edge.
        SelectionBounds square = new SelectionBounds(new ShapeBrush(0));
        square.offsetX = 10;
        square.pointX = 30;
        square.computeBounds(rect);
        assertEquals(17.2f, rect.right, 0.001f);
    }
}
