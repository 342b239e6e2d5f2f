package org.telegram.ui.Components;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

/** Interpolators shared by the app's animations. */
public final class AnimationConstants {
    public static final Interpolator interpolator = new DecelerateInterpolator(1.5f);
    public static final Interpolator overshoot = new OvershootInterpolator(1.2f);
    /** The default ease (in a little, out more) of sheet and list animations. */
    public static final Interpolator DEFAULT_EASING = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    /** The standard ease of page slides (fast start, long settle). */
    /** Ease out: fast start, soft end. */
    public static final Interpolator EASE_OUT = new PathInterpolator(0f, 0f, 0.58f, 1f);
    public static final Interpolator STANDARD_INTERPOLATOR = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
}
