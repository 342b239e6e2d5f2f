package org.telegram.ui.Wallet;

import android.os.SystemClock;

import org.telegram.messenger.Utilities;

/**
 * The state an AnimatedDrawableView draws from: how far the expand animation is (progress 0..1),
 * the width the text must fit at the end, the scale it starts from, and the animated sideways shift.
 */
public class AnimationHost {
    public float progress;
    public float maxWidth;
    public float baseScale = 1.0f;
    public float currentScale = 1.0f;
    public float shiftTarget;
    public final ShiftAnimator shiftAnimator = new ShiftAnimator();

    public float getBaseScale() {
        return baseScale;
    }

    /** Hands the shift to whatever applies it, then draws. */
    public void drawShifted(float shift, Utilities.Callback<Float> apply, Runnable draw) {
        apply.run(shift);
        draw.run();
    }

    /** A value that moves to its target over DURATION ms (at once when asked). */
    public static class ShiftAnimator {
        public static final long DURATION = 200;
        public float value;
        public float from;
        public float target;
        public long startTime;

        public float animateTo(boolean immediate, float to) {
            long now = SystemClock.uptimeMillis();
            if (immediate) {
                value = from = target = to;
                return value;
            }
            if (to != target) {
                from = value;
                target = to;
                startTime = now;
            }
            float t = Math.min(1f, (now - startTime) / (float) DURATION);
            value = from + (target - from) * t;
            return value;
        }
    }
}
