/*
 * Routes ValueAnimator ticks to one of three effects picked by kind. Kind 0 shakes a View sideways
 * with a swing that fades out. Kind 1 stores the progress on an AnimationHost and runs its
 * updateRunnable. Any other kind stores the fraction on an AnimatedViewHost and redraws its view.
 * The target must be the type that its kind casts to.
 */
package org.telegram.messenger;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;

    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0: {
                View view = (View) target;
                float v = (float) valueAnimator.getAnimatedValue();
                // Two sine cycles (sin of 4πv for v from 0 to 1) are scaled by 4v(1-v), which is 0
                // at both ends and 1 at v = 0.5. At v = 0.125 the sine is 1 and the scale is 0.875
                // × 0.5 = 0.4375, so the view moves 0.4375 × dp(4).
                view.setTranslationX(
                    (float) (Math.sin(3.141592653589793 * v * 4.0) * ((1.0f - v) * (v * 4.0f)) * AndroidUtilities.dp(4.0f)));
                return;
            }
            case 1: {
                AnimationHost animationHost = (AnimationHost) target;
                animationHost.progress = (float) valueAnimator.getAnimatedValue();
                animationHost.updateRunnable.run();
                return;
            }
            default: {
                AnimatedViewHost animatedViewHost = (AnimatedViewHost) target;
                animatedViewHost.fraction = (float) valueAnimator.getAnimatedValue();
                View view2 = animatedViewHost.view;
                // With no view attached, the fraction is still stored but nothing is redrawn.
                if (view2 != null) {
                    view2.invalidate();
                    return;
                }
            }
        }
    }
}
