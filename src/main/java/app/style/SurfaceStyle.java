package app.style;

import android.graphics.Color;

import colors.ColorProvider;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/**
 * How a glass surface is drawn: its fill colour (provider), two border strokes and a shadow, each
 * with a light-theme and a dark-theme colour, and their widths in pixels.
 */
public class SurfaceStyle {
    public final ActionBarHost resources;
    public ColorProvider provider;
    public int primaryLight, primaryDark;
    public int secondaryLight, secondaryDark;
    public int shadowLight, shadowDark;
    public float primaryWidth, secondaryWidth;
    public float shadowRadius, shadowOffset;
    public float strokeWidth, cornerSize;
    /** Theme keys of the edge and accent colours; -1 for none. */
    public int topColorKey = -1, bottomColorKey = -1, accentColorKey = -1;

    public SurfaceStyle(ActionBarHost resources) {
        this.resources = resources;
    }

    public void setPrimaryColors(int light, int dark) {
        primaryLight = light;
        primaryDark = dark;
    }

    public void setSecondaryColors(int light, int dark) {
        secondaryLight = light;
        secondaryDark = dark;
    }

    public void setShadowColors(int light, int dark) {
        shadowLight = light;
        shadowDark = dark;
    }

    /** The theme colour of the key, or 0 for no key. */
    public int resolveColor(int key) {
        return key < 0 ? 0 : Theme.getColor(key, resources);
    }

    public float getDividerHeight() {
        return 0;
    }

    public int getTextColor() {
        return 0;
    }

    public int getBackgroundColor() {
        return provider == null ? Color.TRANSPARENT : provider.getColor(resources, false);
    }

    public int getBottomColor() {
        return resolveColor(bottomColorKey);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getCornerSize() {
        return cornerSize;
    }

    public int getAccentColor() {
        return resolveColor(accentColorKey);
    }

    public int getTopColor() {
        return resolveColor(topColorKey);
    }
}
