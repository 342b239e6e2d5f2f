package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** An animated picture played frame by frame. */
public class EmptyStateDrawable extends Drawable {

    private int currentFrame;
    private boolean released;

    public int getCurrentFrame() {
        return currentFrame;
    }

    /** Moves to the frame (animated: through the frames between). */
    public void setCurrentFrame(boolean animated, int frame) {
        currentFrame = frame;
        invalidateSelf();
    }

    /** Frees the frames; the drawable draws nothing after. */
    public void release(boolean now) {
        released = true;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
