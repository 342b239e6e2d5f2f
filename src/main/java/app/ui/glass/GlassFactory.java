package app.ui.glass;

import android.view.View;

/** Makes the glass backgrounds of a screen's bars and panels. */
public class GlassFactory {
    /** A glass background for view (source: what shows through, null for the screen; round: a pill). */
    public GlassDrawable createDrawable(View view, Object source, boolean round) {
        GlassDrawable drawable = new GlassDrawable();
        drawable.setColor(0xf2ffffff);
        if (round) {
            drawable.setCornerRadius(Math.max(view.getHeight(), 1) / 2f);
        }
        return drawable;
    }
}
