/*
 * Draws a back arrow, or a cross when close is set, centred in the drawable's bounds with one
 * anti-aliased, round-capped 2dp stroke paint. The colour is read from the header text key only in
 * the constructor, so a theme change needs a new instance. Alpha and colour filter go straight to
 * that paint. The intrinsic size is 24dp square.
 */
package org.telegram.ui.ActionBar;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;

/** The back button's arrow (or a cross when close is set), in the header text colour. */
public class BackDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final boolean close;

    public BackDrawable(boolean close) {
        this.close = close;
        paint.setColor(Theme.getColor(Theme.keyHeaderText));
        paint.setStrokeWidth(AndroidUtilities.dp(2));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // r is half the span of each shape. At density 2 on 48px bounds, cx = cy = 24 and r = 16,
        // so the cross runs from (8,8) to (40,40) and from (8,40) to (40,8).
        float cx = b.exactCenterX(), cy = b.exactCenterY(), r = AndroidUtilities.dp(8);
        if (close) {
            canvas.drawLine(cx - r, cy - r, cx + r, cy + r, paint);
            canvas.drawLine(cx - r, cy + r, cx + r, cy - r, paint);
        } else {
            canvas.drawLine(cx - r, cy, cx + r, cy, paint);
            // Both head strokes start at the left tip and end at the centre's x, so the arrow
            // points left.
            canvas.drawLine(cx - r, cy, cx, cy - r, paint);
            canvas.drawLine(cx - r, cy, cx, cy + r, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The strokes cover only part of the bounds and the alpha can change, so the result is
        // never opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return AndroidUtilities.dp(24);
    }

    @Override
    public int getIntrinsicHeight() {
        return AndroidUtilities.dp(24);
    }
}
