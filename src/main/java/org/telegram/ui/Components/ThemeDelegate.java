package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Rect;

/** Redraw and state questions a themed view asks its owner. */
public interface ThemeDelegate {
    void invalidate();

    void invalidateView();

    void getExclusionRect(Rect rect);

    void drawOverlay(Canvas canvas, int width, int height);

    void onVisibilityChanged(boolean visible);

    boolean isEnabled();

    boolean isLocked();

    boolean isExpanded();

    boolean isHandled();
}
