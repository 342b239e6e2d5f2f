// Stands in for androidx.core.view.WindowInsetsCompat.Impl under its obfuscated name: f(typeMask) is
// getInsets(typeMask) as an Insets (i0.c_2).
package r0;

import android.view.WindowInsets;

public final class k1_2 {
    public final WindowInsets insets;

    public k1_2(WindowInsets insets) {
        this.insets = insets;
    }

    public i0.c_2 f(int typeMask) {
        if (insets == null) {
            return i0.c_2.e;
        }
        android.graphics.Insets value = insets.getInsets(typeMask);
        return new i0.c_2(value.left, value.top, value.right, value.bottom);
    }
}
