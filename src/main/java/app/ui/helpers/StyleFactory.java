/*
 * Builds the SurfaceStyle presets for glass-like surfaces. Each preset factory creates a style for
 * the given ActionBarHost, sets its provider, fills primary, secondary and shadow color pairs,
 * then sets shadow and stroke sizes through AndroidUtilities.dpf2; fields a preset leaves unset
 * keep the values the SurfaceStyle constructor gave them. createToggleStyle fills a
 * DividerColorProvider the same way. Alongside sit isPreviewAllowed, which combines the glass
 * setting, the theme's darkness and two per-account flags, and getGlassColor and blendColor, which
 * derive colors.
 */
package app.ui.helpers;

import android.graphics.Color;

import app.style.SurfaceStyle;
import app.theme.DividerColorProvider;
import app.theme.ThemeColorProvider;
import app.theme.ThemeMultiAdapter;
import app.ui.helpers.s0_2;
import org.telegram.messenger.GlassSettings;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.j0_2;
import org.telegram.messenger.qv;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.utils.twidget.e;

public abstract class StyleFactory {
    /** The bar style of screens that draw their own header colour: the primary style. */
    public static SurfaceStyle fromResources(ActionBarHost actionBarHost) {
        return createPrimaryStyle(actionBarHost);
    }

    /**
     * fromResources returns this preset, so a change here also changes every caller of
     * fromResources; 0.33333334f is 1/3 as a float.
     */
    public static SurfaceStyle createPrimaryStyle(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new ThemeMultiAdapter(1);
        style.setPrimaryColors(0x17000000, 0x17FFFFFF);
        style.setSecondaryColors(0x17000000, 0x17FFFFFF);
        style.setShadowColors(0x11000000, 0x04FFFFFF);
        style.shadowRadius = AndroidUtilities.dpf2(2.0f);
        style.shadowOffset = AndroidUtilities.dpf2(0.33333334f);
        style.primaryWidth = AndroidUtilities.dpf2(0.4f);
        style.secondaryWidth = AndroidUtilities.dpf2(0.4f);
        return style;
    }

    /**
     * Sets shadow colors but not shadowRadius or shadowOffset, which keep what the SurfaceStyle
     * constructor gave them.
     */
    public static SurfaceStyle createSecondaryStyle(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new ThemeColorProvider(0, actionBarHost);
        style.setPrimaryColors(0xFFFFFFFF, 0x28FFFFFF);
        style.setSecondaryColors(0xFFFFFFFF, 0x14FFFFFF);
        style.setShadowColors(0x20000000, 0);
        style.primaryWidth = AndroidUtilities.dpf2(0.5f);
        style.secondaryWidth = AndroidUtilities.dpf2(0.5f);
        return style;
    }

    /**
     * Outcome by case: glass disabled gives false; a light theme gives true unless the c flag read
     * through B7.B is true; a dark theme gives true unless the one read through B7.C is true. For
     * example, glass enabled, a dark host and B7.C's flag true return false.
     */
    public static boolean isPreviewAllowed(int account, ActionBarHost actionBarHost) {
        boolean themeFlag;
        if (actionBarHost != null) {
            themeFlag = actionBarHost.isDark();
        } else {
            // A null host falls back to the global theme state.
            themeFlag = Theme.isCurrentThemeDark();
        }
        boolean allowed = GlassSettings.isGlassEnabled();
        // The account settings are read only when GlassSettings.isGlassEnabled() returned true.
        if (allowed && !themeFlag && ((j0_2) qv.r1(account).B7.B.b).c) {
            allowed = false;
        }
        // Only glass on with a dark theme gets past the first two tests, so B7.C is read only in
        // that case and alone decides the result.
        if (!allowed || !themeFlag || !((j0_2) qv.r1(account).B7.C.b).c) {
            return allowed;
        }
        return false;
    }

    /**
     * Same colors and widths as createSecondaryStyle, but shadow color 0x40000000 instead of
     * 0x20000000 and an explicit shadow: radius 11/3 (3.6666667f), offset 2/3.
     */
    public static SurfaceStyle createTertiaryStyle(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new ThemeMultiAdapter(6);
        style.setPrimaryColors(0xFFFFFFFF, 0x28FFFFFF);
        style.setSecondaryColors(0xFFFFFFFF, 0x14FFFFFF);
        style.setShadowColors(0x40000000, 0);
        style.shadowRadius = AndroidUtilities.dpf2(3.6666667f);
        style.shadowOffset = AndroidUtilities.dpf2(0.6666667f);
        style.primaryWidth = AndroidUtilities.dpf2(0.5f);
        style.secondaryWidth = AndroidUtilities.dpf2(0.5f);
        return style;
    }

    /**
     * Each color pair repeats one value, and the primary width (1.0) exceeds the secondary (2/3);
     * every other preset uses equal widths.
     */
    public static SurfaceStyle createIconStyleA(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new e(23);
        style.setPrimaryColors(0x28FFFFFF, 0x28FFFFFF);
        style.setSecondaryColors(0x14FFFFFF, 0x14FFFFFF);
        style.setShadowColors(0x20000000, 0);
        style.shadowRadius = AndroidUtilities.dpf2(3.3333333f);
        style.shadowOffset = AndroidUtilities.dpf2(0.6666667f);
        style.primaryWidth = AndroidUtilities.dpf2(1.0f);
        style.secondaryWidth = AndroidUtilities.dpf2(0.6666667f);
        return style;
    }

    /**
     * Same values as createIconStyleC; only the provider differs, e(29) here and e(21) there.
     */
    public static SurfaceStyle createIconStyleB(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new e(29);
        style.setPrimaryColors(0x11000000, 0x06FFFFFF);
        style.setSecondaryColors(0x20000000, 0x11FFFFFF);
        style.setShadowColors(0x20000000, 0x04FFFFFF);
        style.shadowRadius = AndroidUtilities.dpf2(2.667f);
        style.shadowOffset = AndroidUtilities.dpf2(0.85f);
        style.primaryWidth = AndroidUtilities.dpf2(0.4f);
        style.secondaryWidth = AndroidUtilities.dpf2(0.4f);
        return style;
    }

    /**
     * Shadow offset is set to 0 directly, not through dpf2. createRoundStyle differs only in
     * provider e(19), shadow color 0x26000000 and radius 4.0.
     */
    public static SurfaceStyle createCompactStyle(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new e(20);
        style.setPrimaryColors(0x44FFFFFF, 0);
        style.setSecondaryColors(0x22FFFFFF, 0);
        style.setShadowColors(0x38000000, 0);
        style.shadowRadius = AndroidUtilities.dpf2(3.5f);
        style.shadowOffset = 0.0f;
        style.primaryWidth = AndroidUtilities.dpf2(0.6666667f);
        style.secondaryWidth = AndroidUtilities.dpf2(0.6666667f);
        return style;
    }

    /**
     * Returns exactly what createCompactStyle returns, so any change there applies to both names.
     */
    public static SurfaceStyle createDefaultCompactStyle(ActionBarHost actionBarHost) {
        return createCompactStyle(actionBarHost);
    }

    /**
     * The only preset that never calls setShadowColors; it sets no shadow radius or offset either,
     * so all three keep SurfaceStyle's initial values.
     */
    public static SurfaceStyle createPillStyle(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new ThemeMultiAdapter(4);
        style.setPrimaryColors(0x28FFFFFF, 0x28FFFFFF);
        style.setSecondaryColors(0x14FFFFFF, 0x14FFFFFF);
        style.primaryWidth = AndroidUtilities.dpf2(0.6666667f);
        style.secondaryWidth = AndroidUtilities.dpf2(0.6666667f);
        return style;
    }

    /**
     * The secondary pair starts with 0 where the primary starts with 0xFFFFFFFF; the shadow is
     * short, radius 2/3 with zero offset.
     */
    public static SurfaceStyle createOutlineStyle(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new ThemeMultiAdapter(2);
        style.setPrimaryColors(0xFFFFFFFF, 0x20FFFFFF);
        style.setSecondaryColors(0, 0x20FFFFFF);
        style.setShadowColors(0x48000000, 0x04FFFFFF);
        style.shadowRadius = AndroidUtilities.dpf2(0.6666667f);
        style.shadowOffset = 0.0f;
        style.primaryWidth = AndroidUtilities.dpf2(0.67f);
        style.secondaryWidth = AndroidUtilities.dpf2(0.67f);
        return style;
    }

    public static SurfaceStyle createRoundStyle(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new e(19);
        style.setPrimaryColors(0x44FFFFFF, 0);
        style.setSecondaryColors(0x22FFFFFF, 0);
        style.setShadowColors(0x26000000, 0);
        style.shadowRadius = AndroidUtilities.dpf2(4.0f);
        style.shadowOffset = 0.0f;
        style.primaryWidth = AndroidUtilities.dpf2(0.6666667f);
        style.secondaryWidth = AndroidUtilities.dpf2(0.6666667f);
        return style;
    }

    /**
     * Has the largest shadow of all presets, radius 8.0 and offset 7/3 (2.3333333f), with shadow
     * color 0x16333333.
     */
    public static SurfaceStyle createFlatStyle(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new e(24);
        style.setPrimaryColors(0xFFFFFFFF, 0x20FFFFFF);
        style.setSecondaryColors(0xFFFFFFFF, 0x14FFFFFF);
        style.setShadowColors(0x16333333, 0);
        style.shadowRadius = AndroidUtilities.dpf2(8.0f);
        style.shadowOffset = AndroidUtilities.dpf2(2.3333333f);
        style.primaryWidth = AndroidUtilities.dpf2(0.55f);
        style.secondaryWidth = AndroidUtilities.dpf2(0.55f);
        return style;
    }

    // Finds the color that, drawn with the given alpha over backgroundColor, gives targetColor.
    /** The colour of glass panels: the window background, slightly see-through. */
    public static int getGlassColor(ActionBarHost actionBarHost) {
        // For example, a window background of 0xFF1E1E1E becomes 0xEB1E1E1E: the mask keeps red,
        // green and blue, and the OR sets alpha to 0xEB, 235 of 255.
        return (org.telegram.ui.ActionBar.Theme.getColor(org.telegram.ui.ActionBar.Theme.keyWindowBackground, actionBarHost) & 0x00ffffff) | 0xeb000000;
    }

    /**
     * Inverts alpha compositing: on each channel it solves target = result times alpha plus
     * background times (1 minus alpha) for result. Example at alpha 0.5: background red 200 and
     * target red 150 give (150 minus 100) / 0.5 = 100, and the output alpha is Math.round(127.5) =
     * 128.
     */
    public static int blendColor(float fraction, int backgroundColor, int targetColor) {
        float alpha = s0_2.a(fraction, 0.0f, 1.0f);
        // At zero or below there is nothing to solve, so fully transparent 0 is returned; at one
        // or above the result is the target itself with alpha 255.
        if (alpha <= 0.0f) {
            return Color.argb(0, 0, 0, 0);
        }
        if (alpha >= 1.0f) {
            return Color.argb(255, Color.red(targetColor), Color.green(targetColor), Color.blue(targetColor));
        }
        int red = Color.red(backgroundColor);
        int green = Color.green(backgroundColor);
        int blue = Color.blue(backgroundColor);
        int red2 = Color.red(targetColor);
        int green2 = Color.green(targetColor);
        int blue2 = Color.blue(targetColor);
        // The two early returns keep alpha strictly between 0 and 1 from here on, so the divisions
        // below never divide by zero.
        float remaining = 1.0f - alpha;
        // A target the background cannot reach gives a raw value outside 0..255, e.g. background 0
        // and target 128 at alpha 0.5 give 256, which then goes through s0_2.b with bounds 0 and
        // 255.
        int resultRed = s0_2.b(Math.round((red2 - red * remaining) / alpha), 0, 255);
        int resultGreen = s0_2.b(Math.round((green2 - green * remaining) / alpha), 0, 255);
        int resultBlue = s0_2.b(Math.round((blue2 - blue * remaining) / alpha), 0, 255);
        return Color.argb(s0_2.b(Math.round(alpha * 255.0f), 0, 255), resultRed, resultGreen, resultBlue);
    }

    public static SurfaceStyle createIconStyleC(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new e(21);
        style.setPrimaryColors(0x11000000, 0x06FFFFFF);
        style.setSecondaryColors(0x20000000, 0x11FFFFFF);
        style.setShadowColors(0x20000000, 0x04FFFFFF);
        style.shadowRadius = AndroidUtilities.dpf2(2.667f);
        style.shadowOffset = AndroidUtilities.dpf2(0.85f);
        style.primaryWidth = AndroidUtilities.dpf2(0.4f);
        style.secondaryWidth = AndroidUtilities.dpf2(0.4f);
        return style;
    }

    /**
     * Builds a DividerColorProvider instead of a SurfaceStyle, passing the host as both
     * constructor arguments, and sets no shadow radius or offset.
     */
    public static DividerColorProvider createToggleStyle(ActionBarHost actionBarHost) {
        DividerColorProvider dividerColorProvider = new DividerColorProvider(actionBarHost, actionBarHost);
        dividerColorProvider.provider = new ThemeColorProvider(2, actionBarHost);
        dividerColorProvider.setPrimaryColors(0xFFFFFFFF, 0x20FFFFFF);
        dividerColorProvider.setSecondaryColors(0xFFFFFFFF, 0x14FFFFFF);
        dividerColorProvider.setShadowColors(0x20000000, 0);
        dividerColorProvider.primaryWidth = AndroidUtilities.dpf2(0.55f);
        dividerColorProvider.secondaryWidth = AndroidUtilities.dpf2(0.55f);
        return dividerColorProvider;
    }

    /**
     * Zeroes every color and size; createEmptyStyle does the same with ThemeColorProvider(1, host)
     * in place of ThemeMultiAdapter(3).
     */
    public static SurfaceStyle createNoStyle(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new ThemeMultiAdapter(3);
        style.setPrimaryColors(0, 0);
        style.setSecondaryColors(0, 0);
        style.setShadowColors(0, 0);
        style.shadowRadius = 0.0f;
        style.shadowOffset = 0.0f;
        style.primaryWidth = 0.0f;
        style.secondaryWidth = 0.0f;
        return style;
    }

    public static SurfaceStyle createEmptyStyle(ActionBarHost actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new ThemeColorProvider(1, actionBarHost);
        style.setPrimaryColors(0, 0);
        style.setSecondaryColors(0, 0);
        style.setShadowColors(0, 0);
        style.shadowRadius = 0.0f;
        style.shadowOffset = 0.0f;
        style.primaryWidth = 0.0f;
        style.secondaryWidth = 0.0f;
        return style;
    }
}
