package org.telegram.messenger;

import android.widget.TextView;

import org.telegram.ui.Components.BulletinFactory;

/** Shared steps of the gift sheets: a string into a view, a string into a bulletin. */
public final class l5_2 {

    private l5_2() {
    }

    /** Sets the view's gravity and its text to the string res (key as fallback name). */
    public static void k(TextView view, int gravity, String key, int res) {
        view.setGravity(gravity);
        view.setText(LocaleController.getString(res, key));
    }

    /** Shows the string res in a bulletin with the raw icon of iconSize dp. */
    public static void m(String key, int res, BulletinFactory factory, int iconRawRes, int iconSize) {
        factory.createSimpleBulletin(iconRawRes, iconSize, LocaleController.getString(res, key)).show();
    }

    /** The position after an item of size px at position px, with a gap of gapDp dp (flow layouts). */
    public static int y(float gapDp, int size, int position) {
        return position + size + AndroidUtilities.dp(gapDp);
    }

    /** Sets the view's text to the formatted string res (key as fallback name), with **tags** made bold. */
    public static void p(String key, String format, int res, Object[] args, TextView view) {
        view.setText(AndroidUtilities.replaceTags(LocaleController.formatString(key, format, res, args)));
    }

    /** A new plain bottom sheet (style is unused); the caller sets its content and shows it. */
    public static org.telegram.ui.ActionBar.r2_2 j(int style, android.content.Context context, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider, boolean unused) {
        return new org.telegram.ui.ActionBar.r2_2(context, resourcesProvider);
    }

    /** A new LinearLayout with the orientation. */
    public static android.widget.LinearLayout e(android.content.Context context, int orientation) {
        android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }
}
