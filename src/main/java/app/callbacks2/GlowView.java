/*
 * Replaces the linear gradient of GradientView.setColors with a radial drawable, still recording
 * both colours in the inherited fields.
 */
package app.callbacks2;

import android.content.Context;

/** The glow behind a gift: a radial gradient of two colours. */
public class GlowView extends GradientView {

    public GlowView(Context context) {
        super(context);
    }

    @Override
    public void setColors(int inner, int outer) {
        topColor = inner;
        bottomColor = outer;
        android.graphics.drawable.GradientDrawable glow = new android.graphics.drawable.GradientDrawable();
        glow.setGradientType(android.graphics.drawable.GradientDrawable.RADIAL_GRADIENT);
        glow.setColors(new int[]{inner, outer});
        // The radius is half the larger side, but at least 1: a 300×200 view gives 150, while an
        // unmeasured 0×0 view gives 1.
        glow.setGradientRadius(Math.max(1, Math.max(getWidth(), getHeight()) / 2f));
        setBackground(glow);
    }
}
