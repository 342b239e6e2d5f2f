package org.telegram.ui;

import android.animation.ValueAnimator;

/** Animation frames of a screen's animator (kind 12: the schedule button of a ScheduleCallActivity). */
public final class AnimatorUpdateTask implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final int kind;

    public AnimatorUpdateTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 12) {
            ((ScheduleCallActivity) owner).scheduleProgress = (float) animation.getAnimatedValue();
        }
    }
}
