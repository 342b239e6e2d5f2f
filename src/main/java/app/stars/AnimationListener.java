package app.stars;

import animation.AnimatedValue;

/**
 * The stars balance screen's animations: 0 the bar (top) and 1 the sliding panel (bottom) move the
 * overlay; 2 fades it; 3 is the sliding layout opening or closing.
 */
public final class AnimationListener implements animation.AnimationListener {
    public final StarsBalanceFragment fragment;
    public final int kind;

    public AnimationListener(StarsBalanceFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onAnimationStep(int id, float value, float fraction, AnimatedValue animatedValue) {
        if (kind == 0 || kind == 1) {
            fragment.updateHeaderTranslation();
        } else if (kind == 2 && fragment.overlayView != null) {
            fragment.overlayView.setAlpha(value);
        }
    }

    @Override
    public void onSlideOffset(float offset, int id) {
        if (kind == 3 && fragment.bottomAnimator != null) {
            fragment.bottomAnimator.setState(fragment.slidingLayout.expanded, true);
        }
    }
}
