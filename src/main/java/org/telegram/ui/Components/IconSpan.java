/*
 * Draws a drawable as an inline text span, sized from the paint's font spacing and centred between
 * the line's top and bottom.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import org.telegram.messenger.ApplicationLoader;

/**
 * A drawable in place of a character of text, sized to the text (scaleX/scaleY of it), moved by
 * offsetX/offsetY; tinted: drawn in the text's colour. kind 2 leaves a little room after it.
 */
public class IconSpan extends ReplacementSpan {
    public final int drawableRes;
    public final int kind;
    public boolean tinted = true;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float offsetX;
    public float offsetY;
    private Drawable drawable;

    public IconSpan(int drawableRes, int kind) {
        this.drawableRes = drawableRes;
        this.kind = kind;
    }

    /**
     * Rounds the font spacing up, so 18.4 px gives 19; this is the base of both the width and the
     * height.
     */
    private int size(Paint paint) {
        return (int) Math.ceil(paint.getFontSpacing());
    }

    /**
     * Leaves fm untouched, so the span never changes the line height; a base of 19 at scaleX 1.5
     * gives 28.5, truncated to 28.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (size(paint) * scaleX);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The drawable is loaded on the first draw and mutated, so tinting it does not change
        // other users of the same resource.
        if (drawable == null) {
            drawable = ApplicationLoader.applicationContext.getResources().getDrawable(drawableRes, null).mutate();
        }
        int width = (int) (size(paint) * scaleX);
        int height = (int) (size(paint) * scaleY);
        int left = (int) (x + offsetX);
        // Centres the icon vertically: top 0, bottom 40 and height 19 give (40 - 19) / 2 = 10.5,
        // which is truncated to an int after offsetY is added.
        int iconTop = (int) ((top + bottom - height) / 2f + offsetY);
        drawable.setBounds(left, iconTop, left + width, iconTop + height);
        if (tinted) {
            drawable.setTint(paint.getColor());
        }
        drawable.draw(canvas);
    }
}
