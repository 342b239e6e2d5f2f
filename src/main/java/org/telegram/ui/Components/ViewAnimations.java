package org.telegram.ui.Components;

import android.view.View;

/** Shows a view by a progress: hidden (GONE) at 0, fading and growing in to full at 1. */
public final class ViewAnimations {
    private ViewAnimations() {
    }

    public static void applyVisibilityProgress(View view, float progress) {
        view.setVisibility(progress > 0f ? View.VISIBLE : View.GONE);
        view.setAlpha(progress);
        float scale = 0.6f + 0.4f * progress;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
