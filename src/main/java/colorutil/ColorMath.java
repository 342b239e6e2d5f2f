package colorutil;

import android.graphics.Color;

/** Colour arithmetic on packed ARGB ints. */
public final class ColorMath {

    private ColorMath() {
    }

    /** Each channel of {@code from} moved towards {@code to} by {@code ratio} (0 gives from, 1 gives to). */
    public static int blend(float ratio, int from, int to) {
        float inverse = 1f - ratio;
        int a = Math.round(Color.alpha(from) * inverse + Color.alpha(to) * ratio);
        int r = Math.round(Color.red(from) * inverse + Color.red(to) * ratio);
        int g = Math.round(Color.green(from) * inverse + Color.green(to) * ratio);
        int b = Math.round(Color.blue(from) * inverse + Color.blue(to) * ratio);
        return Color.argb(a, r, g, b);
    }

    /** The colour with its alpha replaced by {@code alpha} (0..255). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }

    /** Relative luminance of the colour, from 0 (black) to 1 (white). */
    public static double luminance(int color) {
        return Color.luminance(color);
    }
}
