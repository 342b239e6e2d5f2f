// Stands in for androidx.core.graphics.Insets under its obfuscated name: a, b, c, d_2 are left, top,
// right, bottom.
package i0;

public final class c_2 {
    public static final c_2 e = new c_2(0, 0, 0, 0);

    public final int a;
    public final int b;
    public final int c;
    public final int d_2;

    public c_2(int left, int top, int right, int bottom) {
        a = left;
        b = top;
        c = right;
        d_2 = bottom;
    }
}
