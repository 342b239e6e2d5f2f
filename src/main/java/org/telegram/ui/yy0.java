package org.telegram.ui;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

/** A sheet with an options button; its options menu is handed to a callback to fill. */
public class yy0 extends r2_2 {
    public yy0(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
    }
}
