/*
 * Completes an expand or collapse animation of an ExpandableSheet. It clears the sheet's animating
 * flag and sets the final state of the swipe container, header bar, mini header, pager and web
 * view. The direction and both offsets are fixed at construction. The final header progress is
 * read from the sheet's expandProgress at the moment the animation ends.
 */
package app.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.web.WebViewContainer;

public final class ExpandAnimationListener extends AnimatorListenerAdapter {
    public final float endOffset;
    public final boolean expanding;
    public final ExpandableSheet owner;
    public final float startOffset;

    public ExpandAnimationListener(ExpandableSheet expandableSheet, boolean expanding, float startOffset, float endOffset) {
        this.owner = expandableSheet;
        this.expanding = expanding;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ExpandableSheet expandableSheet = this.owner;
        WebViewContainer webView = expandableSheet.webContainer;
        ActionBar actionBar = expandableSheet.headerBar;
        SwipeContainer swipeContainer = expandableSheet.swipeContainer;
        expandableSheet.animating = false;
        boolean expanding = this.expanding;
        if (!expanding) {
            expandableSheet.finishCollapse();
            expandableSheet.resetScroll();
            // On collapse the container is held at startOffset minus 24dp, and on expand at -24dp.
            // The swipe offset is zeroed in both cases.
            swipeContainer.setForceOffsetY(this.startOffset - AndroidUtilities.dp(24.0f));
            swipeContainer.setTopActionBarOffsetY(this.startOffset - AndroidUtilities.dp(24.0f));
            swipeContainer.setSwipeOffsetY(0.0f);
        } else {
            swipeContainer.setForceOffsetY(-AndroidUtilities.dp(24.0f));
            swipeContainer.setTopActionBarOffsetY(-AndroidUtilities.dp(24.0f));
            swipeContainer.setSwipeOffsetY(0.0f);
        }
        // When expanding, headerProgress equals expandProgress; otherwise it is the complement.
        // For example, expandProgress 1 gives 1 on expand, so the bar's alpha is 0 and it is
        // raised a full bar height. On collapse it gives 0, leaving the bar fully visible in
        // place.
        expandableSheet.headerProgress = expanding ? expandableSheet.expandProgress : 1.0f - expandableSheet.expandProgress;
        actionBar.setAlpha(1.0f - expandableSheet.headerProgress);
        actionBar.setTranslationY((-ActionBar.getCurrentActionBarHeight()) * expandableSheet.headerProgress);
        expandableSheet.miniHeader.setAlpha(expandableSheet.headerProgress);
        if (expanding) {
            actionBar.setVisibility(View.GONE);
        }
        swipeContainer.setSwipeOffsetAnimationDisallowed(false);
        // Lerps from endOffset to 0 by expandProgress. At progress 1 the container ends at 0; at
        // progress 0 it stays at endOffset.
        swipeContainer.setTranslationX(AndroidUtilities.lerp(this.endOffset, 0.0f, expandableSheet.expandProgress));
        expandableSheet.pagerView.setTranslationX(0.0f);
        expandableSheet.containerView.invalidate();
        webView.setViewPortHeightOffset(0.0f);
        webView.refreshViewPort(true, true);
        expandableSheet.updateViews();
    }
}
