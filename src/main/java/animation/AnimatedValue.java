/*
 * Wraps a ValueAnimator so that value moves from where it stands to target over duration. Each
 * frame is reported to the listener under id. setValue cancels any run and reports a single final
 * step with fraction 1.
 */
package animation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/** A float that animates to the targets it is given, telling its listener of each step. */
public class AnimatedValue {
    public final int id;
    public final AnimationListener listener;
    public final TimeInterpolator interpolator;
    public final long duration;
    public float value;
    public float target;
    private ValueAnimator animator;

    public AnimatedValue(int id, AnimationListener listener, TimeInterpolator interpolator, long duration) {
        this.id = id;
        this.listener = listener;
        this.interpolator = interpolator;
        this.duration = duration;
    }

    public void animateTo(float target) {
        // Skips a repeat call. For example, with value 0.4 already animating to 1, a second
        // animateTo(1) returns; a value resting at 1 with target 1 also returns.
        if (target == this.target && (animator != null || value == target)) {
            return;
        }
        this.target = target;
        // Cancelling the running animator lets the new one start from the current, midway value.
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator a = ValueAnimator.ofFloat(value, target);
        animator = a;
        a.setDuration(duration);
        a.setInterpolator(interpolator);
        a.addUpdateListener(va -> {
            value = (float) va.getAnimatedValue();
            listener.onAnimationStep(id, value, va.getAnimatedFraction(), this);
            // Only the animator still stored clears the field, so an older one cannot drop its
            // successor.
            if (va.getAnimatedFraction() >= 1f && animator == va) {
                animator = null;
            }
        });
        a.start();
    }

    /** Jumps to the value at once. */
    public void setValue(float value) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Setting target too makes a later animateTo to the same value a no-op.
        this.value = this.target = value;
        listener.onAnimationStep(id, value, 1f, this);
    }
}
