/*
 * Formats a packed ARGB int as an rgba() string with alpha scaled to 0..1 and three decimals under
 * Locale.US, so the decimal point is always a dot; 0x80FF0000 gives rgba(255,0,0,0.502).
 */
package app.ui.helpers;

import android.graphics.Color;

import java.util.Locale;

public abstract class ColorFormat {
    public static String toRgbaString(int color) {
        Object[] components = {Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0};
        // Read only for the class initialization it triggers.
        String unused = g2.k0_2.a;
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", components);
    }

}
