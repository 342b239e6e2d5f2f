// Stands in for androidx.core.graphics.ColorUtils under its obfuscated name: f(ratio, from, to) = blendARGB(from, to, ratio).
package i0;

public final class b_2 {
    private b_2() {
    }

    public static int f(float ratio, int from, int to) {
        float inverse = 1.0f - ratio;
        int a = Math.round(((from >>> 24) & 0xff) * inverse + ((to >>> 24) & 0xff) * ratio);
        int r = Math.round(((from >> 16) & 0xff) * inverse + ((to >> 16) & 0xff) * ratio);
        int g = Math.round(((from >> 8) & 0xff) * inverse + ((to >> 8) & 0xff) * ratio);
        int b = Math.round((from & 0xff) * inverse + (to & 0xff) * ratio);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
