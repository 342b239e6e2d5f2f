/*
 * Gives header icon and text colours, chosen by mode. Mode 0 uses the icon key, and any other mode
 * uses the text key, taking the selected variant when active is true. When the selected account's
 * preview is allowed, the colour's alpha is scaled by a factor that depends on a device flag.
 * Otherwise the colour is made fully opaque.
 */
package app.theme;

import app.ui.helpers.StyleFactory;

import org.telegram.messenger.DeviceInfo;
import org.telegram.messenger.AccountRegistry;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

import colors.ColorProvider;

public final class ThemeColorProvider implements ColorProvider {
    public final int mode;
    public final ActionBarHost resources;

    public ThemeColorProvider(int mode, ActionBarHost resources) {
        this.mode = mode;
        this.resources = resources;
    }

    @Override
    public final int getColor(ActionBarHost actionBarHost, boolean active) {
        int mode = this.mode;
        ActionBarHost host = this.resources;
        switch (mode) {
            case 0:
                if (!StyleFactory.isPreviewAllowed(AccountRegistry.selectedAccount, host)) {
                    return colorutil.ColorMath.withAlpha(Theme.getColor(Theme.keyHeaderIcon, actionBarHost), 255);
                } else {
                    return Theme.multAlpha(DeviceInfo.isEnabled(262144) ? 0.85f : 0.76f, Theme.getColor(Theme.keyHeaderIcon, actionBarHost));
                }
            case 1:
                if (!StyleFactory.isPreviewAllowed(AccountRegistry.selectedAccount, host)) {
                    return colorutil.ColorMath.withAlpha(Theme.getColor(active ? Theme.keyHeaderTextSelected : Theme.keyHeaderText, actionBarHost), 255);
                } else {
                    return Theme.multAlpha(DeviceInfo.isEnabled(262144) ? 0.85f : 0.76f, Theme.getColor(Theme.keyHeaderText, actionBarHost));
                }
            // The default branch is identical to mode 1.
            default:
                if (!StyleFactory.isPreviewAllowed(AccountRegistry.selectedAccount, host)) {
                    return colorutil.ColorMath.withAlpha(Theme.getColor(active ? Theme.keyHeaderTextSelected : Theme.keyHeaderText, actionBarHost), 255);
                } else {
                    return Theme.multAlpha(DeviceInfo.isEnabled(262144) ? 0.85f : 0.76f, Theme.getColor(Theme.keyHeaderText, actionBarHost));
                }
        }
    }
}
