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
