package org.telegram.ui.Components;

import android.animation.TimeInterpolator;
import android.os.SystemClock;
import android.view.View;

/**
 * Progress of an animation of fixed duration, read at draw time: valueAt(start) gives the
 * interpolated progress since {@code start} and keeps the view redrawing until it ends.
 */
public class TimedInterpolator {
    public final View view;
    public final long duration;
    public final TimeInterpolator interpolator;

    public TimedInterpolator(View view, long duration, TimeInterpolator interpolator) {
        this.view = view;
        this.duration = duration;
        this.interpolator = interpolator;
        this.invalidate = null;
    }

    /** A value animated at draw time toward the targets given to animateValue; invalidate asks for the next frame. */
    public TimedInterpolator(Runnable invalidate, long duration, TimeInterpolator interpolator, float initialValue) {
        this.view = null;
        this.duration = duration;
        this.interpolator = interpolator;
        this.invalidate = invalidate;
        this.value = this.from = this.target = initialValue;
    }

    public final Runnable invalidate;
    private float value, from, target;
    private long changedAt;

    /** The current value moving toward 1 (state set) or 0. */
    public float animate(boolean state) {
        return animateValue(false, state ? 1f : 0f);
    }

    /** The current value moving toward target; instant jumps there. */
    public float animateValue(boolean instant, float target) {
        long now = SystemClock.uptimeMillis();
        if (instant) {
            this.value = this.from = this.target = target;
            return target;
        }
        if (target != this.target) {
            this.from = value;
            this.target = target;
            this.changedAt = now;
        }
        float t = duration <= 0 ? 1f : (now - changedAt) / (float) duration;
        if (t >= 1f) {
            value = target;
        } else {
            value = from + (target - from) * interpolator.getInterpolation(Math.max(0f, t));
            if (invalidate != null) {
                invalidate.run();
            }
        }
        return value;
    }

    /** 0 before {@code startTime} or when it is 0, then up to 1 after duration ms. */
    public float valueAt(long startTime) {
        if (startTime <= 0) {
            return 0f;
        }
        float t = (SystemClock.uptimeMillis() - startTime) / (float) duration;
        if (t < 0 || t >= 1) {
            return t < 0 ? 0f : 1f;
        }
        if (view != null) {
            view.invalidate();
        }
        return interpolator.getInterpolation(t);
    }
}
