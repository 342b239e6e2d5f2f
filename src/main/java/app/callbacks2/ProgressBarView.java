/*
 * Draws a bar whose filled width is getFill() times the view width. setValue either jumps to a
 * value and stops any running animation, or starts an animation only when none is running.
 * animateToValue moves fraction from 0 to 1 over 250 ms and invalidates on each frame, so onDraw
 * reads getFill again. While animator is non-null, an animation is in progress.
 */
package app.callbacks2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

/**
 * A bar filled to value out of max. A change of value is animated: fraction runs 0..1 from the old fill
 * (animationOffset) to the new one, and when the value changed again meanwhile the next animation follows.
 */
public class ProgressBarView extends View {
    public float fraction = 1f;
    public float animationOffset;
    public int max = 100;
    private int value;
    /**
     * The value the current or last animation heads for. getFill uses it as the end of the fill
     * instead of value.
     */
    private int animatingTo;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressBarView(Context context) {
        super(context);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value, boolean animated) {
        this.value = value;
        if (animated) {
            // A non-null animator means a run is still going. The new value is only stored here,
            // and no second animation starts.
            if (animator == null) {
                animateToValue(value);
            }
        } else {
            if (animator != null) {
                // Listeners are removed before cancel because cancelling ends the animator.
                // Otherwise its end listeners, including MultiAnimatorListener, would still run.
                animator.removeAllListeners();
                animator.cancel();
                animator = null;
            }
            animatingTo = value;
            // The max <= 0 guard avoids dividing by zero. Otherwise this is float division, for
            // example 30 of 100 gives 0.3.
            animationOffset = max <= 0 ? 0 : (float) value / max;
            fraction = 1f;
            invalidate();
        }
    }

    /** The fill now drawn, as a share of the width. */
    public float getFill() {
        float target = max <= 0 ? 0 : (float) animatingTo / max;
        // Interpolates linearly from animationOffset to the target. For example, an offset of 0.2,
        // a target of 60 of 100 and a fraction of 0.5 give 0.2 + 0.4 × 0.5 = 0.4.
        return animationOffset + (target - animationOffset) * fraction;
    }

    public void animateToValue(int target) {
        if (animator != null) {
            // The old animator is cancelled before the field is replaced. Its end listener sets
            // animator to null, so cancelling it later would clear the new one.
            animator.cancel();
        }
        animatingTo = target;
        // animationOffset is left as is, so the fill starts from it when fraction is 0.
        fraction = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(250);
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        float end = max <= 0 ? 0 : (float) target / max;
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Clearing the field lets the next animated setValue start a new run.
                animator = null;
            }
        });
        animator.addListener(new MultiAnimatorListener(this, end, target));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour is read from the theme on each draw, so a theme change shows on the next
        // invalidate.
        paint.setColor(Theme.getColor(Theme.key_buttonText));
        canvas.drawRect(0, 0, getWidth() * getFill(), getHeight(), paint);
    }
}
