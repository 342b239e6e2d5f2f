/*
 * Blends two color tables, keyed by theme color keys, by a shared intensity to tint an action bar.
 * fillThemeColors fills one table either from the theme or with contrast colors derived from a
 * background color. applyHeaderTheme stores the intensity and paints the title, subtitle, items,
 * back button and item background through mixColor. Both tables need entries for the keys read,
 * because SparseIntArray.get returns 0 for a missing key.
 */
package app.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.SparseIntArray;

import colorutil.ColorMath;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ActionBarHost;

public final class ThemeColorMixer {

    public ThemeColorMixer() {}

    public final SparseIntArray fromColors = new SparseIntArray();
    public final SparseIntArray toColors = new SparseIntArray();
    public final int[] themeKeys = new int[] {
        Theme.G6
        , Theme.u8
        , Theme.G8
        , Theme.E8
        , Theme.F8
        , Theme.I5
        , Theme.wj
    };
    /**
     * Written by applyHeaderTheme before any mixColor call, so each call there blends with the new
     * value.
     */
    public float intensity;

    public final int mixColor(int txKey) {
        // A key absent from either table contributes 0 to the blend.
        return ColorMath.blend(intensity, fromColors.get(txKey), toColors.get(txKey));
    }

    public final void applyHeaderTheme(org.telegram.ui.ActionBar.ActionBar header, float intensity) {
        this.intensity = intensity;

        int titleColor = Theme.G6;
        header.setTitleColor(mixColor(titleColor));
        // The subtitle is the title blend at 45% alpha.
        header.setSubtitleColor(Theme.multAlpha(0.45f
            , mixColor(titleColor)
            )
        );

        header.setItemsColor(mixColor(titleColor), false);

        // The back button view may be absent, so it is tinted only when present.
        if(header.backButtonImageView != null)
        header.backButtonImageView.setColorFilter(new PorterDuffColorFilter(mixColor(titleColor)
            , PorterDuff.Mode.SRC_IN
        ));

        header.setItemsBackgroundColor(mixColor(Theme.u8), false);
    }

    // Fills the colors for the given background color; 0 keeps the theme's own colors
    public final void fillThemeColors(SparseIntArray outSparse, int themeColor, ActionBarHost theme) {
        int[] keys = themeKeys;
        if(themeColor == 0) {
            for(int key : keys)
            outSparse.put(key, Theme.getColor(key, theme));
            return;
        }
        // Backgrounds with luminance below 0.5 get white text and brighter ones black, e.g. a dark
        // background yields white.
        int textColor = ColorMath.luminance(themeColor) < 0.5 ? Color.WHITE : Color.BLACK;
        // The card color is the text color with alpha value 60, used for lighter overlays on the
        // background.
        int cardColor = ColorMath.withAlpha(textColor, 60);
        for(int key : keys) {
            // These keys keep the theme's own color whatever the background color is.
            if(key == Theme.G8 || key == Theme.E8
                    || key == Theme.F8 || key == Theme.I5) {
                outSparse.put(key, Theme.getColor(key, theme));
                continue;
            }
            if(key == Theme.wj) {
                // The midpoint between the background color and the text color.
                outSparse.put(key, ColorMath.blend(0.5f, themeColor, textColor));
                continue;
            }
            if(key == Theme.u8 || key == Theme.I5) {
                outSparse.put(key, cardColor);
                continue;
            }
            // Any key not matched above gets the contrasting text color.
            outSparse.put(key, textColor);
        }
    }
}
