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
}
