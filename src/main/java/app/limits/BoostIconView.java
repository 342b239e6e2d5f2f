/*
 * Everything is drawn in onDraw from the paint and icon passed in, sized to the view's current
 * bounds.
 */
package app.limits;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

/** The boost badge: a filled circle (paint) with the boost icon centred in it. */
public class BoostIconView extends View {
    public final Paint paint;
    public final Drawable icon;

    public BoostIconView(Context context, Paint paint, Drawable icon) {
        super(context);
        this.paint = paint;
        this.icon = icon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the shorter side: a 100×60 view gets radius 30, centred at (50, 30).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        if (icon != null) {
            // The icon square is 1.2 times the radius: radius 30 gives a 36 px icon at left 32,
            // top 12.
            int s = (int) (r * 1.2f);
            int l = (getWidth() - s) / 2, t = (getHeight() - s) / 2;
            icon.setBounds(l, t, l + s, t + s);
            icon.draw(canvas);
        }
    }
}
