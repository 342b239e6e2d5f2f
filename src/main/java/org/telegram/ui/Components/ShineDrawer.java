package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A ring that grows and fades around the origin as progress goes from 0 to 1. */
public class ShineDrawer {
    public final View parent;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShineDrawer(View parent) {
        this.parent = parent;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffffffff);
    }

    public void draw(Canvas canvas, float progress) {
        float max = Math.max(parent.getWidth(), parent.getHeight()) / 2f;
        paint.setStrokeWidth(max * 0.2f * (1f - progress));
        paint.setAlpha((int) (255 * (1f - Math.min(1f, progress))));
        canvas.drawCircle(0, 0, max * progress, paint);
    }
}
