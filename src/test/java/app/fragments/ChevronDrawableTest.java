/*
 * Draws a ChevronDrawable into a 200×100 bitmap with native graphics and samples single pixels.
 * The arrow tip above the box must be empty while collapsed and painted once expansion has
 * animated in. A TickingDrawable is then given a callback that counts invalidations and posts its
 * scheduled frames on the main looper. Idling the looper counts frames while it runs, after stop,
 * and for one DrawableCallbackRunnable in mode 1.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.AndroidUtilities;

/** The drawing helpers: the chevron's rounded box and arrow, and the self-scheduling frame loop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChevronDrawableTest {

    /**
     * A new bitmap for each call, so nothing from an earlier frame carries over; untouched pixels
     * read as 0.
     */
    private static Bitmap draw(ChevronDrawable d) {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void theArrowShowsOnlyOnceTheBoxIsExpanded() {
        ChevronDrawable d = new ChevronDrawable(AndroidUtilities.dp(4));
        d.paint.setColor(Color.RED);
        d.setBounds(0, 0, 200, 100);
        // The offset is measured from the right edge: width 200 less 50 puts the tip at x 150.
        d.arrowOffset = 50;
        int inset = AndroidUtilities.dp(8);
        // Above the box (inside its 8dp inset) where the arrow's tip goes, 50px from the right.
        int tipY = inset - 2;
        Bitmap closed = draw(d);
        // The middle of the box is painted in the paint colour while collapsed, but the tip
        // position is still empty.
        assertEquals(Color.RED, closed.getPixel(100, 50));
        assertEquals(0, closed.getPixel(150, tipY));

        d.expanded = true;
        // The first draw after expanding starts the animation, and the 400ms sleep advances the
        // clock past it before the sampled draw.
        draw(d);
        SystemClock.sleep(400);
        Bitmap open = draw(d);
        assertEquals(Color.RED, open.getPixel(150, tipY));
    }

    @Test
    public void theFrameLoopRunsUntilStopped() {
        AtomicInteger frames = new AtomicInteger();
        // Only the abstract Drawable methods are stubbed out; the frame loop is TickingDrawable's
        // own.
        TickingDrawable d = new TickingDrawable() {
            @Override public void draw(Canvas canvas) { }
            @Override public void setAlpha(int alpha) { }
            @Override public void setColorFilter(android.graphics.ColorFilter colorFilter) { }
            @Override public int getOpacity() { return android.graphics.PixelFormat.TRANSLUCENT; }
        };
        d.setCallback(new Drawable.Callback() {
            @Override public void invalidateDrawable(Drawable who) { frames.incrementAndGet(); }
            // Each scheduled frame is posted on the main looper at its uptime, so idling the
            // looper plays the frames in order.
            @Override public void scheduleDrawable(Drawable who, Runnable what, long when) {
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                handler.postAtTime(what, when);
            }
            @Override public void unscheduleDrawable(Drawable who, Runnable what) { }
        });
        d.start();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        int running = frames.get();
        // 100ms of looper time must yield at least five invalidations.
        assertTrue("frames: " + running, running >= 5);
        d.stop();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // After stop, at most one frame that was already queued may still run.
        assertTrue(frames.get() <= running + 1);
        int stopped = frames.get();
        // Mode 1 invalidates exactly once and schedules nothing more.
        new DrawableCallbackRunnable(d, 1).run();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("mode 1 only invalidates", stopped + 1, frames.get());
    }
}
