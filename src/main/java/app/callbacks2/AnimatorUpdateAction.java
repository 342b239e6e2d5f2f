package app.callbacks2;

import android.animation.ValueAnimator;

/** Animation steps of the gift sheets, by kind: 2 moves the owner sheet's picture swap. */
public final class AnimatorUpdateAction implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public AnimatorUpdateAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (kind == 2) {
            ((GiftOwnerSheet) target).setSwapProgress((Float) animation.getAnimatedValue());
        }
    }
}
