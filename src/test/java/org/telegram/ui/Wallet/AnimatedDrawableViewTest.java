/*
 * Checks how AnimatedDrawableView in mode 0 reads its AnimationHost on each onDraw, writing the
 * scale back to host.currentScale and setting the text drawable's offsetX. The offset first
 * settles on shiftTarget once ShiftAnimator.DURATION has passed on the main looper, then shrinks
 * in proportion to progress.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The expanding text: scale from the base to the fit into maxWidth, and the shift that fades with progress. */
@RunWith(RobolectricTestRunner.class)
public class AnimatedDrawableViewTest {

    @Test
    public void modeZeroScalesTowardsTheFitAndShiftsLessAsProgressRises() {
        AnimationHost host = new AnimationHost();
        AnimatedDrawableView view = new AnimatedDrawableView(host, RuntimeEnvironment.getApplication(), 0);
        view.getDrawable().paint.setTextSize(40);
        view.getDrawable().setText("a long balance");
        float full = view.getDrawable().getFullWidth();
        assertTrue(full > 0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 50, Bitmap.Config.ARGB_8888));
        // With maxWidth at half the full width, the fit factor is 0.5.
        host.maxWidth = full / 2;
        host.baseScale = 0.8f;
        host.shiftTarget = 10;

        // At progress 0 the scale is the base, 0.8, and the shift has not run yet, so the offset
        // starts at 0.
        host.progress = 0;
        view.onDraw(canvas);
        assertEquals(0.8f, host.currentScale, 1e-4f);
        assertEquals(0f, view.getDrawable().offsetX, 1e-4f);
        // Advancing the main looper by the animator's duration lets the shift reach its target of
        // 10.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AnimationHost.ShiftAnimator.DURATION));
        view.onDraw(canvas);
        assertEquals(10f, view.getDrawable().offsetX, 1e-4f);

        // Halfway, the scale is 0.8 + (0.5 - 0.8) * 0.5 = 0.65 and the offset is 10 * (1 - 0.5) =
        // 5.
        host.progress = 0.5f;
        view.onDraw(canvas);
        assertEquals(0.65f, host.currentScale, 1e-4f);
        assertEquals(5f, view.getDrawable().offsetX, 1e-4f);

        // A text narrower than maxWidth is never enlarged: the fit stays 1.
        host.maxWidth = full * 3;
        // At progress 1 the scale equals the fit, held at 1 here, and the offset has faded to 0.
        host.progress = 1;
        view.onDraw(canvas);
        assertEquals(1f, host.currentScale, 1e-4f);
        assertEquals(0f, view.getDrawable().offsetX, 1e-4f);
    }
}
