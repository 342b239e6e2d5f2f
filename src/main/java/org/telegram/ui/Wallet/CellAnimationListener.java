/*
 * Copies each animation frame's value into one of three progress fields on a shared CellAnimator
 * and invalidates its view so the next draw uses it; velocity is ignored.
 */
package org.telegram.ui.Wallet;

import android.view.View;

/*
 * Stores an animated value into the matching cell field and invalidates
 * the cell.
 */
public final class CellAnimationListener implements q1.d {

    // 0 = pressProgress,
    // 1 = checkProgress,
    // other = switchProgress.
    public final int mode;

    public final CellAnimator animator;

    public CellAnimationListener(CellAnimator animator, int mode) {
        this.mode = mode;
        this.animator = animator;
    }

    @Override
    public void a(q1.f_2 valueAnimator, float value, float velocity) {
        switch (mode) {
            case 0:
                animator.pressProgress = value;
                animator.view.invalidate();
                break;
            case 1:
                animator.checkProgress = value;
                animator.view.invalidate();
                // Check and switch progress also invalidate the parent when it is a View, while
                // press progress redraws only the cell itself.
                if (animator.view.getParent() instanceof View) ((View) animator.view.getParent()).invalidate();
                break;
            // Any mode other than 0 or 1 lands here.
            default:
                animator.switchProgress = value;
                animator.view.invalidate();
                if (animator.view.getParent() instanceof View) ((View) animator.view.getParent()).invalidate();
                break;
        }
    }
}
