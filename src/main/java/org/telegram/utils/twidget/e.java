package org.telegram.utils.twidget;

import colors.ColorProvider;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** Fill colour of the icon, compact, round and flat glass styles (modes 19 to 29): the window background. */
public final class e implements ColorProvider {
    public final int mode;

    public e(int mode) {
        this.mode = mode;
    }

    @Override
    public int getColor(ActionBarHost actionBarHost, boolean active) {
        return Theme.getColor(Theme.keyWindowBackground, actionBarHost);
    }
}
