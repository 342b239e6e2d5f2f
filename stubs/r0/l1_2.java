// Stands in for androidx.core.view.WindowInsetsCompat under its obfuscated name: wraps the platform
// WindowInsets; b is CONSUMED, a the per-type insets, g() and a() the system window bottom inset, d() the top one.
package r0;

import android.view.WindowInsets;

public final class l1_2 {
    public static final l1_2 b = new l1_2(null);

    public final WindowInsets insets;
    /** The insets by type (getInsets). */
    public final k1_2 a;

    public l1_2(WindowInsets insets) {
        this.insets = insets;
        this.a = new k1_2(insets);
    }

    /** The bottom system window inset (getSystemWindowInsetBottom). */
    public int g() {
        return insets == null ? 0 : insets.getSystemWindowInsetBottom();
    }

    /** The top system window inset (getSystemWindowInsetTop). */
    public int d() {
        return insets == null ? 0 : insets.getSystemWindowInsetTop();
    }

    /** The bottom system window inset (getSystemWindowInsetBottom). */
    public int a() {
        return g();
    }
}
