/*
 * Drives a scroll value between 0 and 1 toward the chosen state, either at once or through a
 * ValueAnimator, and hands every value to the callback.
 */
package app.slide;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * Slides between two pages: state false is the first page (scroll 0), true the second (scroll 1).
 * Each step reports the scroll to the callback.
 */
public final class SlideAnimator {
    public final int id;
    public final PageCallback callback;
    public final TimeInterpolator interpolator;
    public final long duration;
    public boolean state;
    public float scroll;
    private ValueAnimator animator;

    public SlideAnimator(int id, PageCallback callback, TimeInterpolator interpolator, long duration, boolean state) {
        this.id = id;
        this.callback = callback;
        this.interpolator = interpolator;
        this.duration = duration;
        this.state = state;
        this.scroll = state ? 1f : 0f;
    }

    public void setState(boolean state, boolean animated) {
        this.state = state;
        // Cancelling first keeps an old animation from reporting values after the new target is
        // set.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = state ? 1f : 0f;
        if (!animated) {
            apply(target);
            return;
        }
        // Starting from scroll rather than 0 or 1 lets a reversal continue from where the move
        // stands, e.g. from 0.4 back to 0.
        animator = ValueAnimator.ofFloat(scroll, target);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> apply((float) a.getAnimatedValue()));
        animator.start();
    }

    private void apply(float value) {
        scroll = value;
        // Position is the target page from the start of the move, not the page nearer the current
        // scroll; the value goes out as both scroll and percent.
        callback.onPageTransition(state ? 1 : 0, value, value, new PageState(state ? 1 : 0, value));
    }
}
