package app.ui.helpers;

import android.graphics.Color;

import app.style.SurfaceStyle;
import app.theme.DividerColorProvider;
import app.theme.ThemeColorProvider;
import app.theme.ThemeMultiAdapter;
import app.ui.helpers.s0_2;
import org.telegram.messenger.g50;
import org.telegram.messenger.i0_2;
import org.telegram.messenger.j0_2;
import org.telegram.messenger.qv;
import org.telegram.ui.ActionBar.d6_2;
import org.telegram.ui.ActionBar.h6_2;
import org.telegram.utils.twidget.e;

/**
 * Every factory builds a new style on each call, so a caller may change the returned object
 * without affecting other callers.
 */
public abstract class StyleFactory {
    public static SurfaceStyle createPrimaryStyle(d6_2 actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new ThemeMultiAdapter(1);
        style.setPrimaryColors(0x17000000, 0x17FFFFFF);
        style.setSecondaryColors(0x17000000, 0x17FFFFFF);
        style.setShadowColors(0x11000000, 0x04FFFFFF);
        style.shadowRadius = i0_2.N(2.0f);
        style.shadowOffset = i0_2.N(0.33333334f);
        style.primaryWidth = i0_2.N(0.4f);
        style.secondaryWidth = i0_2.N(0.4f);
        return style;
    }

    /**
     * Shadow radius and offset are not set here and keep SurfaceStyle's defaults.
     */
    public static SurfaceStyle createSecondaryStyle(d6_2 actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new ThemeColorProvider(0, actionBarHost);
        style.setPrimaryColors(0xFFFFFFFF, 0x28FFFFFF);
        style.setSecondaryColors(0xFFFFFFFF, 0x14FFFFFF);
        style.setShadowColors(0x20000000, 0);
        style.primaryWidth = i0_2.N(0.5f);
        style.secondaryWidth = i0_2.N(0.5f);
        return style;
    }

    /**
     * themeFlag decides which account setting can veto: B7.B only when themeFlag is false, B7.C
     * only when it is true. Either one set turns an allowed preview into false.
     */
    public static boolean isPreviewAllowed(int account, d6_2 actionBarHost) {
        boolean themeFlag;
        if (actionBarHost != null) {
            themeFlag = actionBarHost.a();
        } else {
            // A null host falls back to the global h6_2.I theme state.
            themeFlag = h6_2.I.q();
        }
        boolean allowed = g50.e();
        // The account settings are read only when g50.e() returned true.
        if (allowed && !themeFlag && ((j0_2) qv.r1(account).B7.B.b).c) {
            allowed = false;
        }
        if (!allowed || !themeFlag || !((j0_2) qv.r1(account).B7.C.b).c) {
            return allowed;
        }
        return false;
    }

    public static SurfaceStyle createTertiaryStyle(d6_2 actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new ThemeMultiAdapter(6);
        style.setPrimaryColors(0xFFFFFFFF, 0x28FFFFFF);
        style.setSecondaryColors(0xFFFFFFFF, 0x14FFFFFF);
        style.setShadowColors(0x40000000, 0);
        style.shadowRadius = i0_2.N(3.6666667f);
        style.shadowOffset = i0_2.N(0.6666667f);
        style.primaryWidth = i0_2.N(0.5f);
        style.secondaryWidth = i0_2.N(0.5f);
        return style;
    }

    public static SurfaceStyle createIconStyleA(d6_2 actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new e(23);
        style.setPrimaryColors(0x28FFFFFF, 0x28FFFFFF);
        style.setSecondaryColors(0x14FFFFFF, 0x14FFFFFF);
        style.setShadowColors(0x20000000, 0);
        style.shadowRadius = i0_2.N(3.3333333f);
        style.shadowOffset = i0_2.N(0.6666667f);
        style.primaryWidth = i0_2.N(1.0f);
        style.secondaryWidth = i0_2.N(0.6666667f);
        return style;
    }

    /**
     * Uses the same values as createIconStyleC, with e(29) instead of e(21); editing one does not
     * change the other.
     */
    public static SurfaceStyle createIconStyleB(d6_2 actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new e(29);
        style.setPrimaryColors(0x11000000, 0x06FFFFFF);
        style.setSecondaryColors(0x20000000, 0x11FFFFFF);
        style.setShadowColors(0x20000000, 0x04FFFFFF);
        style.shadowRadius = i0_2.N(2.667f);
        style.shadowOffset = i0_2.N(0.85f);
        style.primaryWidth = i0_2.N(0.4f);
        style.secondaryWidth = i0_2.N(0.4f);
        return style;
    }

    public static SurfaceStyle createCompactStyle(d6_2 actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new e(20);
        style.setPrimaryColors(0x44FFFFFF, 0);
        style.setSecondaryColors(0x22FFFFFF, 0);
        style.setShadowColors(0x38000000, 0);
        style.shadowRadius = i0_2.N(3.5f);
        style.shadowOffset = 0.0f;
        style.primaryWidth = i0_2.N(0.6666667f);
        style.secondaryWidth = i0_2.N(0.6666667f);
        return style;
    }

    /**
     * Delegates, so any change to createCompactStyle also changes this style.
     */
    public static SurfaceStyle createDefaultCompactStyle(d6_2 actionBarHost) {
        return createCompactStyle(actionBarHost);
    }

    /**
     * No shadow colors, radius or offset are set, so those keep SurfaceStyle's defaults.
     */
    public static SurfaceStyle createPillStyle(d6_2 actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new ThemeMultiAdapter(4);
        style.setPrimaryColors(0x28FFFFFF, 0x28FFFFFF);
        style.setSecondaryColors(0x14FFFFFF, 0x14FFFFFF);
        style.primaryWidth = i0_2.N(0.6666667f);
        style.secondaryWidth = i0_2.N(0.6666667f);
        return style;
    }

    public static SurfaceStyle createOutlineStyle(d6_2 actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new ThemeMultiAdapter(2);
        style.setPrimaryColors(0xFFFFFFFF, 0x20FFFFFF);
        style.setSecondaryColors(0, 0x20FFFFFF);
        style.setShadowColors(0x48000000, 0x04FFFFFF);
        style.shadowRadius = i0_2.N(0.6666667f);
        style.shadowOffset = 0.0f;
        style.primaryWidth = i0_2.N(0.67f);
        style.secondaryWidth = i0_2.N(0.67f);
        return style;
    }

    public static SurfaceStyle createRoundStyle(d6_2 actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new e(19);
        style.setPrimaryColors(0x44FFFFFF, 0);
        style.setSecondaryColors(0x22FFFFFF, 0);
        style.setShadowColors(0x26000000, 0);
        style.shadowRadius = i0_2.N(4.0f);
        style.shadowOffset = 0.0f;
        style.primaryWidth = i0_2.N(0.6666667f);
        style.secondaryWidth = i0_2.N(0.6666667f);
        return style;
    }

    public static SurfaceStyle createFlatStyle(d6_2 actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new e(24);
        style.setPrimaryColors(0xFFFFFFFF, 0x20FFFFFF);
        style.setSecondaryColors(0xFFFFFFFF, 0x14FFFFFF);
        style.setShadowColors(0x16333333, 0);
        style.shadowRadius = i0_2.N(8.0f);
        style.shadowOffset = i0_2.N(2.3333333f);
        style.primaryWidth = i0_2.N(0.55f);
        style.secondaryWidth = i0_2.N(0.55f);
        return style;
    }

    // Finds the color that, drawn with the given alpha over backgroundColor, gives targetColor.
    public static int blendColor(float fraction, int backgroundColor, int targetColor) {
        // fraction is clamped to 0..1. At 0 the result is transparent black, at 1 the opaque
        // target. The alpha bytes of both input colors are ignored.
        float alpha = s0_2.a(fraction, 0.0f, 1.0f);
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
        float remaining = 1.0f - alpha;
        // Solves target = result * alpha + background * (1 - alpha). For example, background 255,
        // target 128 and alpha 0.5 give (128 - 127.5) / 0.5 = 1. A target that cannot be reached
        // is clamped to 0..255.
        int resultRed = s0_2.b(Math.round((red2 - red * remaining) / alpha), 0, 255);
        int resultGreen = s0_2.b(Math.round((green2 - green * remaining) / alpha), 0, 255);
        int resultBlue = s0_2.b(Math.round((blue2 - blue * remaining) / alpha), 0, 255);
        // Alpha 0.5 becomes Math.round(127.5) = 128.
        return Color.argb(s0_2.b(Math.round(alpha * 255.0f), 0, 255), resultRed, resultGreen, resultBlue);
    }

    public static SurfaceStyle createIconStyleC(d6_2 actionBarHost) {
        SurfaceStyle style = new SurfaceStyle(actionBarHost);
        style.provider = new e(21);
        style.setPrimaryColors(0x11000000, 0x06FFFFFF);
        style.setSecondaryColors(0x20000000, 0x11FFFFFF);
        style.setShadowColors(0x20000000, 0x04FFFFFF);
        style.shadowRadius = i0_2.N(2.667f);
        style.shadowOffset = i0_2.N(0.85f);
        style.primaryWidth = i0_2.N(0.4f);
        style.secondaryWidth = i0_2.N(0.4f);
        return style;
    }

    /**
     * The host goes to both constructor parameters. Shadow radius and offset keep their defaults.
     */
    public static DividerColorProvider createToggleStyle(d6_2 actionBarHost) {
        DividerColorProvider dividerColorProvider = new DividerColorProvider(actionBarHost, actionBarHost);
        dividerColorProvider.provider = new ThemeColorProvider(2, actionBarHost);
        dividerColorProvider.setPrimaryColors(0xFFFFFFFF, 0x20FFFFFF);
        dividerColorProvider.setSecondaryColors(0xFFFFFFFF, 0x14FFFFFF);
        dividerColorProvider.setShadowColors(0x20000000, 0);
        dividerColorProvider.primaryWidth = i0_2.N(0.55f);
        dividerColorProvider.secondaryWidth = i0_2.N(0.55f);
        return dividerColorProvider;
    }

    /**
     * createNoStyle and createEmptyStyle both draw nothing; they differ only in the provider they
     * install.
     */
    public static SurfaceStyle createNoStyle(d6_2 actionBarHost) {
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

    public static SurfaceStyle createEmptyStyle(d6_2 actionBarHost) {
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
