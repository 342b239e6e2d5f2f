package org.telegram.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Drops the schedule button's animator from its screen once it ended. */
public class ScheduleAnimatorListener extends AnimatorListenerAdapter {
    public final ScheduleCallActivity fragment;

    public ScheduleAnimatorListener(ScheduleCallActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.scheduleAnimator == animation) {
            fragment.scheduleAnimator = null;
        }
    }
}
