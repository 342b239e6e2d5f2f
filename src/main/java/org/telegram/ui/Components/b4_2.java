package org.telegram.ui.Components;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;

/** A number picker of one duration sheet (its values are set by the sheet). */
public class b4_2 extends ac0 {
    public b4_2(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
    }
}
