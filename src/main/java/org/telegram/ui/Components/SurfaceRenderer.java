package org.telegram.ui.Components;

import android.graphics.Canvas;

/** Draws the frames of a render surface, on its render thread. */
public interface SurfaceRenderer {
    /** Draws one frame of {@code width} x {@code height} px. */
    void onDrawFrame(Canvas canvas, int width, int height);

    /** A frame of content arrived for the surface. */
    void onFrame(Object frame);
}
