package org.telegram.messenger;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.ContentDialog;

public final class AlertHelper {
    private AlertHelper() {
    }

    /** A dialog to fill in (title, custom view) before showing it. */
    public static ContentDialog createDialog(Context context, boolean fullscreen, int progressStyle, ActionBarHost resourcesProvider) {
        return new ContentDialog(context, progressStyle, resourcesProvider);
    }

    /** Appends the string resource to the builder and returns it. */
    public static StringBuilder appendString(int resId, Object unused, StringBuilder builder) {
        return builder.append(LocaleController.getString(resId, null));
    }

    /** dp(dp) plus the two pixel values. */
    public static int dpSum(float dp, int a, int b) {
        return AndroidUtilities.dp(dp) + a + b;
    }

    /** A measure spec of size dp(insetDp) less than size (never negative), with the given mode. */
    public static int insetMeasureSpec(float insetDp, int size, int mode) {
        return android.view.View.MeasureSpec.makeMeasureSpec(Math.max(0, size - AndroidUtilities.dp(insetDp)), mode);
    }

    /** Shows text in a bulletin of the factory, with the raw animation as its icon (iconSize dp). */
    public static org.telegram.ui.Components.Bulletin showBulletin(CharSequence text, org.telegram.ui.Components.BulletinFactory factory, int iconRawRes, int iconSize) {
        return factory.createSimpleBulletin(iconRawRes, iconSize, text).show();
    }
}
