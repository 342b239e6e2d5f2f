package org.telegram.ui.Components;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/** Cubic Bezier easing curves; h eases out quickly and settles slowly. */
public final class lq {
    /** Eases out: starts fast, slows to the end. */
    public static final Interpolator f = new PathInterpolator(0f, 0f, 0.58f, 1f);
    public static final Interpolator h = new PathInterpolator(0.23f, 1f, 0.32f, 1f);

    private lq() {
    }
}
