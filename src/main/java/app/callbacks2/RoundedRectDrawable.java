package app.callbacks2;

import android.graphics.drawable.GradientDrawable;

/** A rectangle of one colour with rounded corners (radius in px). */
public class RoundedRectDrawable extends GradientDrawable {

    public RoundedRectDrawable(int radius, int color) {
        setCornerRadius(radius);
        setColor(color);
    }
}
