// Stands in for androidx.core.view.WindowInsetsCompat under its obfuscated name: wraps the platform
// WindowInsets; b is CONSUMED.
package r0;

import android.view.WindowInsets;

public final class l1_2 {
    public static final l1_2 b = new l1_2(null);

    public final WindowInsets insets;

    public l1_2(WindowInsets insets) {
        this.insets = insets;
    }
}
