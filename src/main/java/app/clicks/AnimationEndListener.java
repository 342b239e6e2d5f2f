package app.clicks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.reveals.ShareThemeFragment;

/**
 * End of a screen's custom open/close animation; kind 2: the share screen lets held-back
 * notifications through again and tells the transition it is done.
 */
public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final boolean isOpen;
    public final Runnable callback;
    public final int kind;

    public AnimationEndListener(Object target, boolean isOpen, Runnable callback, int kind) {
        this.target = target;
        this.isOpen = isOpen;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 2) {
            ((ShareThemeFragment) target).unregisterObservers();
        }
        if (callback != null) {
            callback.run();
        }
    }
}
