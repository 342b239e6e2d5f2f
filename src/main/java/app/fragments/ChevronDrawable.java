/*
 * Draws a rounded rectangle inset from its bounds, plus a small triangular arrow. Each draw() call
 * advances two timed interpolators. One moves toward the expanded flag and gives the arrow's
 * progress. The other moves toward arrowOffset and gives the distance the arrow sits left of the
 * bounds' right edge. Both are built with a callback bound to this drawable and share the same 320
 * duration and easing.
 */
package app.fragments;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.telegram.ui.Components.AnimationConstants;
import org.telegram.ui.Components.TimedInterpolator;

import org.telegram.messenger.AndroidUtilities;

public final class ChevronDrawable extends Drawable {
    public final Path arrowPath;
    public final TimedInterpolator closeAnimator;
    public final int cornerRadius;
    public boolean expanded;
    public int arrowOffset;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();
    public final TimedInterpolator openAnimator = new TimedInterpolator(new InvalidateCallback(this, 1), 320L, AnimationConstants.DEFAULT_EASING, 0);

    public ChevronDrawable(int cornerRadius) {
        this.closeAnimator = new TimedInterpolator(new InvalidateCallback(this, 1), 320L, AnimationConstants.DEFAULT_EASING, 0);
        this.cornerRadius = cornerRadius;
        Path path = new Path();
        this.arrowPath = path;
        // A triangle with a 13dp base lying on y = 0 and its apex 6.16dp above, centred on x = 0,
        // so translate() in draw places it by the centre of its base.
        path.moveTo(-AndroidUtilities.dp(6.5f), 0.0f);
        path.lineTo(AndroidUtilities.dp(6.5f), 0.0f);
        path.lineTo(0.0f, -AndroidUtilities.dp(6.16f));
        path.close();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF rectF = this.rect;
        rectF.set(bounds);
        // Insets 8dp on every side; adding 8dp back to rect.right below gives the right edge of
        // the original bounds.
        rectF.inset(AndroidUtilities.dp(8.0f), AndroidUtilities.dp(8.0f));
        int radius = this.cornerRadius;
        Paint paint = this.paint;
        canvas.drawRoundRect(rectF, radius, radius, paint);
        float arrowProgress = this.openAnimator.animate(this.expanded);
        float offset = this.closeAnimator.animateValue(false, this.arrowOffset);
        float right = rectF.right + AndroidUtilities.dp(8.0f);
        float arrowX = right - offset;
        // Nothing is drawn for the arrow while its progress is exactly zero.
        if (arrowProgress > 0.0f) {
            canvas.save();
            float maxY = AndroidUtilities.dp(8.0f);
            canvas.translate(arrowX, motion.Interpolation.mix(1.0f, arrowProgress, AndroidUtilities.dp(6.16f), maxY));
            canvas.drawPath(this.arrowPath, paint);
            canvas.restore();
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
