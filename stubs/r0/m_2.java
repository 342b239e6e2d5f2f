// Stands in for androidx.core.view.OnApplyWindowInsetsListener under its obfuscated name (J0 = onApplyWindowInsets).
package r0;

import android.view.View;

public interface m_2 {
    l1_2 J0(View view, l1_2 insets);
}
