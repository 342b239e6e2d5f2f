package app.ui.animation;

import android.animation.TimeInterpolator;

import animation.AnimatedFlag;
import animation.AnimationListener;

/** An on/off state animated as a progress from 0 to 1 (an AnimatedFlag set through setState). */
public class ProgressAnimator extends AnimatedFlag {
    public ProgressAnimator(int id, AnimationListener listener, TimeInterpolator interpolator, long duration, boolean state) {
        super(id, listener, interpolator, duration, state);
    }

    public void setState(boolean state, boolean animated) {
        set(state, animated);
    }
}
