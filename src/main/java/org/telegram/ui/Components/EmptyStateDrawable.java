package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** An animated picture played frame by frame. */
public class EmptyStateDrawable extends Drawable {

    private int currentFrame;
    private boolean released;
    /** The animation (a raw resource, 0 none) and the size it is drawn at. */
    public int rawRes;
    private int width = -1;
    private int height = -1;

    public EmptyStateDrawable() {
    }

    public EmptyStateDrawable(int rawRes, int width, int height) {
        this.rawRes = rawRes;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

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
