package org.telegram.ui.Components;

import android.view.View;

/** Where a hint is anchored and what happens as it is shown, dismissed or collapsed. */
public interface HintDelegate {
    int getOffsetX();

    int getOffsetY();

    View getAnchorView();

    boolean shouldSkip();

    void onShown();

    void onDismissed();

    void onCollapse();
}
