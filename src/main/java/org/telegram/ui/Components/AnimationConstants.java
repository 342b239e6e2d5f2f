package org.telegram.ui.Components;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

/** Interpolators shared by the app's animations. */
public final class AnimationConstants {
    public static final Interpolator interpolator = new DecelerateInterpolator(1.5f);
    public static final Interpolator overshoot = new OvershootInterpolator(1.2f);
}
