package app.adapter;

import android.graphics.Canvas;
import android.graphics.RectF;

/** Clips a drawing by an animation progress, and redraws the view it serves. */
public interface DrawCallback {
    void applyClip(float progress, Canvas canvas, RectF bounds, boolean skip);

    void refreshView();
}
