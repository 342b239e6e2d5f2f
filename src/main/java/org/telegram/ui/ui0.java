/*
 * Animator end listener dispatched by kind; only kind 13 acts, casting the target to a community
 * info screen, and other kinds do nothing.
 */
package org.telegram.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.community.CommunityInfoFragment;

/** End of a screen's fade, by kind. 13: the community photo's spinner and avatar fade; a hidden pair ends INVISIBLE. */
public final class ui0 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public final boolean visible;

    public ui0(int kind, Object target, boolean visible) {
        this.kind = kind;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 13) {
            CommunityInfoFragment fragment = (CommunityInfoFragment) target;
            // A newer animation may already own visibilityAnimator; a stale end is ignored so it
            // neither hides views nor clears the newer one.
            if (fragment.visibilityAnimator != animation) {
                return;
            }
            if (!visible) {
                fragment.progressView.setVisibility(View.INVISIBLE);
                fragment.avatarView.setVisibility(View.INVISIBLE);
            }
            // Cleared so no fade is recorded as running.
            fragment.visibilityAnimator = null;
        }
    }
}
