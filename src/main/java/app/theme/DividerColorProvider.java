/*
 * Supplies divider styling whose values depend on whether the given resources carry custom theme
 * colours. With custom colours, text, background and accent come from divider theme keys, and
 * stroke and corner sizes are fixed. Without them, the inherited colour keys and size fields are
 * used, and text and background return 0.
 */
package app.theme;

import android.graphics.Color;

import app.style.SurfaceStyle;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

public final class DividerColorProvider extends SurfaceStyle {
    public final ActionBarHost resources;

    public DividerColorProvider(ActionBarHost baseResources, ActionBarHost resources) {
        super(baseResources);
        this.resources = resources;
    }

    @Override
    public final float getDividerHeight() {
        return AndroidUtilities.dpf2(0.6f);
    }

    @Override
    public final int getTextColor() {
        ActionBarHost actionBarHost = this.resources;
        if (Theme.hasCustomColors(actionBarHost)) {
            return Theme.getColor(Theme.keyDividerText, actionBarHost);
        }
        // Without custom colours, text and background return 0, which is a fully transparent
        // colour.
        return 0;
    }

    @Override
    public final int getBackgroundColor() {
        ActionBarHost actionBarHost = this.resources;
        return Theme.hasCustomColors(actionBarHost) ? Theme.getColor(Theme.keyDividerBackground, actionBarHost) : 0;
    }

    @Override
    public final int getBottomColor() {
        int color = resolveColor(bottomColorKey);
        ActionBarHost actionBarHost = this.resources;
        // Top and bottom colours are returned only when there are no custom colours, or the custom
        // divider background has zero alpha. Otherwise they return 0.
        return (!Theme.hasCustomColors(actionBarHost) || Color.alpha(Theme.getColor(Theme.keyDividerBackground, actionBarHost)) == 0) ? color : 0;
    }

    @Override
    public final float getStrokeWidth() {
        // Custom colours force a 1dp stroke and 2.25dp corners, as below; otherwise the base
        // class's strokeWidth and cornerSize are used.
        return !Theme.hasCustomColors(this.resources) ? strokeWidth : AndroidUtilities.dpf2(1.0f);
    }

    @Override
    public final float getCornerSize() {
        return !Theme.hasCustomColors(this.resources) ? cornerSize : AndroidUtilities.dpf2(2.25f);
    }

    @Override
    public final int getAccentColor() {
        ActionBarHost actionBarHost = this.resources;
        return Theme.hasCustomColors(actionBarHost) ? Theme.getColor(Theme.keyDividerAccent, actionBarHost) : resolveColor(accentColorKey);
    }

    @Override
    public final int getTopColor() {
        int color = resolveColor(topColorKey);
        ActionBarHost actionBarHost = this.resources;
        return (!Theme.hasCustomColors(actionBarHost) || Color.alpha(Theme.getColor(Theme.keyDividerBackground, actionBarHost)) == 0) ? color : 0;
    }
}
