/*
 * A bottom sheet that, after the base s0 runs, resolves the Theme.a7 color through
 * resourcesProvider and passes it to v0.
 */
package org.telegram.ui.Wallet;

import android.content.Context;

import org.telegram.messenger.FileLog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

// Bottom sheet that re-applies its background color from the theme.
public final class ThemeColorSheet extends r2_2 {

    public ThemeColorSheet(int topOffset, Context context, ActionBarHost host, boolean cancellable) {
        super(topOffset, context, host, cancellable);
    }

    @Override
    public void s0() {
        super.s0();
        try {
            int color = Theme.getColor(Theme.a7, resourcesProvider);
            v0(color);
            // P runs only when navigationBarColor differs; any exception is logged so s0 itself
            // does not fail.
            if (navigationBarColor != color) P(color);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
