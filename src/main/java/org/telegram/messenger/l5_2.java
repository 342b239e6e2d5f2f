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
}
