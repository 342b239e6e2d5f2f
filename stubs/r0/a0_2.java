// Stands in for androidx.core.view.ViewCompat under its obfuscated name: i is setOnApplyWindowInsetsListener
// (the listener's answer is consumed; null removes the listener).
package r0;

import android.view.View;
import android.view.WindowInsets;

public final class a0_2 {
    private a0_2() {
    }

    public static void i(View view, m_2 listener) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null);
            return;
        }
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            l1_2 result = listener.J0(v, new l1_2(insets));
            return result == null || result.insets == null ? WindowInsets.CONSUMED : result.insets;
        });
    }
}
