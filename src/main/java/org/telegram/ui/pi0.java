package org.telegram.ui;

import android.app.Activity;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

import java.util.ArrayList;

/**
 * The activity's dark-bars requests: while any screen holds one (in b), the status and navigation
 * bar icons stay light-on-dark, then follow the theme again; a() applies the current state.
 */
public final class pi0 {
    public final Activity activity;
    public final ArrayList<Object> b = new ArrayList<>();
    public boolean darkBars;

    public pi0(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        boolean dark = !b.isEmpty();
        if (dark != darkBars) {
            darkBars = dark;
            AndroidUtilities.setLightStatusBar(activity.getWindow(), !dark && !Theme.isCurrentThemeDark());
            AndroidUtilities.setLightNavigationBar(activity, !dark && !Theme.isCurrentThemeDark());
        }
    }
}
