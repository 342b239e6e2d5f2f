/*
 * Each setColors call installs a fresh GradientDrawable as the background. GlowView overrides
 * setColors to draw a radial glow instead.
 */
package app.callbacks2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** A view filled with a top-to-bottom gradient of two colours. */
public class GradientView extends View {
    /**
     * These hold the colours last set, so they can be read back later.
     */
    public int topColor;
    public int bottomColor;

    public GradientView(Context context) {
        super(context);
    }

    public void setColors(int top, int bottom) {
        topColor = top;
        bottomColor = bottom;
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{top, bottom}));
    }
}
