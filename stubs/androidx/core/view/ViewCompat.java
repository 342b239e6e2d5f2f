// Stands in for androidx.core.view.ViewCompat: setOnApplyWindowInsetsListener hands the platform's
// insets to the listener wrapped as the WindowInsetsCompat stand-in (r0.l1_2).
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(View view, r0.m_2 listener) {
        r0.a0_2.i(view, listener);
    }
}
