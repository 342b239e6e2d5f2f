package org.telegram.ui;

import android.app.Activity;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

import java.util.ArrayList;

/**
 * The activity's dark-bars requests: while any screen holds one (in requests), the status and navigation
 * bar icons stay light-on-dark, then follow the theme again; apply() applies the current state.
 */
public final class DarkBarsRequests {
    public final Activity activity;
    public final ArrayList<Object> requests = new ArrayList<>();
    public boolean darkBars;

    public DarkBarsRequests(Activity activity) {
        this.activity = activity;
    }

    public void apply() {
        boolean dark = !requests.isEmpty();
        if (dark != darkBars) {
            darkBars = dark;
            AndroidUtilities.setLightStatusBar(activity.getWindow(), !dark && !Theme.isCurrentThemeDark());
            AndroidUtilities.setLightNavigationBar(activity, !dark && !Theme.isCurrentThemeDark());
        }
    }
}
