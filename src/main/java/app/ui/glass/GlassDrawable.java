package app.ui.glass;

import android.graphics.drawable.GradientDrawable;

/** The frosted panel behind a bar: a rounded fill (setColor, setCornerRadius) with a soft shadow radius. */
public class GlassDrawable extends GradientDrawable {
    public int shadowRadius;

    public void setShadowRadius(int radius) {
        shadowRadius = radius;
        invalidateSelf();
    }
}
