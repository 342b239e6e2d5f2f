/*
 * Runs when an animator ends and, based on kind, finishes the state of one of three views. Kind 0
 * is a ProgressBarView, kind 1 is a py, and any other kind is an i1_2, each using the stored value
 * and amount.
 */
package app.callbacks2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.telegram.ui.Components.py;
import org.telegram.ui.web.i1_2;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final View target;
    public final int value;
    public final float amount;

    public MultiAnimatorListener(View target, int value, float amount, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.amount = amount;
    }

    /**
     * Always sets kind 0, so the target cast to ProgressBarView in onAnimationEnd holds for
     * listeners built here.
     */
    public MultiAnimatorListener(ProgressBarView progressBar, float amount, int value) {
        super();
        this.kind = 0;
        this.target = progressBar;
        this.amount = amount;
        this.value = value;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                ProgressBarView bar = (ProgressBarView) target;
                bar.animationOffset = amount;

                // If the bar's value changed while the animation ran (it no longer equals the
                // value passed in), a new animation starts toward the current value.
                if (bar.getValue() != value) {
                    bar.animateToValue(bar.getValue());
                }

                bar.invalidate();
                break;
            }
            case 1: {
                py switchView = (py) target;
                // Example: value 5 gives a start of 0 and a second argument of 6; value 2 with
                // amount 10 gives -10 and 3.
                float from = (value == 5) ? 0 : -amount;
                switchView.b(from, value + 1);
                switchView.E = 0;
                switchView.invalidate();
                break;
            }
            default: {
                i1_2 ttsView = (i1_2) target;
                ttsView.c(value, amount, false);
                break;
            }
        }
    }

}
