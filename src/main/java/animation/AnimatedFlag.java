/*
 * Pairs a boolean with the animated value, mapping true to 1 and false to 0.
 */
package animation;

import android.animation.TimeInterpolator;

/** An on/off state shown as a value animating between 0 and 1. */
public class AnimatedFlag extends AnimatedValue {
    public boolean state;

    public AnimatedFlag(int id, AnimationListener listener, TimeInterpolator interpolator, long duration, boolean state) {
        super(id, listener, interpolator, duration);
        this.state = state;
        // Starts at rest on the state's end value, so nothing animates until set is called.
        this.value = this.target = state ? 1f : 0f;
    }

    public void set(boolean state, boolean animated) {
        this.state = state;
        // The state flips at once, while the value catches up through animateTo.
        if (animated) {
            animateTo(state ? 1f : 0f);
        } else {
            setValue(state ? 1f : 0f);
        }
    }
}
