/*
 * An animator update listener for a profile screen. Kind 0 scrolls the web view to the animated
 * Integer, and any other kind sets the shadow view's alpha from the animated Float.
 */
package app.fragments;

import android.animation.ValueAnimator;

import org.telegram.ui.web.WebViewContainer;

public final class ScrollAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ProfileScreen owner;

    public ScrollAlphaUpdater(ProfileScreen profileScreen, int kind) {
        this.kind = kind;
        this.owner = profileScreen;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                int scrollY = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                WebViewContainer webContainer = this.owner.webContainer;
                // The web view may be absent, in which case that frame's scroll is skipped. The
                // animator's value type must match the kind, or the cast fails.
                if (webContainer.getWebView() != null) {
                    webContainer.getWebView().setScrollY(scrollY);
                    break;
                }
                break;
            default:
                this.owner.shadowView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
        }
    }
}
