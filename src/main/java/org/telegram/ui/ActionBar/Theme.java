package org.telegram.ui.ActionBar;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseIntArray;

/** The app's colours, each under an int key, with a default for each key. */
public class Theme {

    private static int keysCount;

    public static final int keyWindowBackground = keysCount++;
    public static final int keyHeaderText = keysCount++;
    public static final int keyHeaderBackground = keysCount++;
    // Sheet header keys the web-app sheet re-colours: title, item selector, three it keeps, card, mid-tone.
    public static final int G6 = keysCount++;
    public static final int u8 = keysCount++;
    public static final int G8 = keysCount++;
    public static final int E8 = keysCount++;
    public static final int F8 = keysCount++;
    public static final int I5 = keysCount++;
    /** The background of a dialog's top animation circle. */
    public static final int L5 = keysCount++;
    public static final int wj = keysCount++;
    // Community header: subtitle text.
    public static final int z6 = keysCount++;
    // Ad preview bar: close button background and icon.
    public static final int W5 = keysCount++;
    public static final int Re = keysCount++;
    // Community settings: name field hint, screen background.
    public static final int H6 = keysCount++;
    public static final int a7 = keysCount++;
    // Gift sheets: small grey info text, bottom bar background, bar divider.
    public static final int y6 = keysCount++;
    public static final int h5 = keysCount++;
    public static final int d7 = keysCount++;
    // Gift attribute rows: model row background, backdrop row background, model row text.
    public static final int Ci = keysCount++;
    public static final int m6 = keysCount++;
    public static final int xj = keysCount++;
    public static final int Bj = keysCount++;
    public static final int i6 = keysCount++;
    public static final int Gi = keysCount++;
    public static final int Ei = keysCount++;
    public static final int d6 = keysCount++;
    public static final int j5 = keysCount++;
    // Stars balance sheet: footer text, footer link.
    public static final int B6 = keysCount++;
    public static final int Uc = keysCount++;
    // Undo bulletin over the chat screen: background, text.
    public static final int tj = keysCount++;
    public static final int vj = keysCount++;
    // Accent of sheets whose header follows a web page's colour: the mixer's accent key.
    public static final int keySheetAccent = G8;
    // Rows of title and subtitle text.
    public static final int titleColorKey = keysCount++;
    public static final int subtitleColorKey = keysCount++;
    // Empty-state text under the title.
    public static final int A6 = keysCount++;

    /** Paints of plain sheet parts: the white body under a top shadow, and 1 px divider lines. */
    public static final android.graphics.Paint backgroundPaint = new android.graphics.Paint();
    public static final android.graphics.Paint dividerPaint = new android.graphics.Paint();
    /** The shadow strip drawn along the top of a sheet body (3 px high). */
    public static final GradientDrawable topShadowDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {0x14000000, 0});

    /** The badge drawn over community avatars; none until the app's drawables set one. */
    public static android.graphics.drawable.Drawable S0;
    public static final int key_listSelector = keysCount++;
    public static final int key_secondaryText = keysCount++;
    public static final int key_importantText = keysCount++;
    public static final int key_buttonText = keysCount++;
    public static final int key_selectedOverlay = keysCount++;
    // Rows of a contact sheet, its switches and header, menu icons.
    public static final int key_rowText = keysCount++;
    public static final int key_rowSubtext = keysCount++;
    public static final int key_rowIcon = keysCount++;
    public static final int key_switchTrack = keysCount++;
    public static final int key_switchTrackChecked = keysCount++;
    public static final int key_background = keysCount++;
    public static final int key_headerTitle = keysCount++;
    public static final int key_headerStatus = keysCount++;
    public static final int key_menuItemIcon = keysCount++;
    /** The options icon next to an ad's title. */
    public static final int key_adOptions = keysCount++;
    public static final int keyTextPrimary = keysCount++;
    /** Outline of a rounded panel. */
    public static final int colorKey = keysCount++;
    public static final int keyButtonText = keysCount++;
    public static final int keyBackground = keysCount++;
    // Glass bars and tabs: header icon and selected text, dialog background, divider text/background/accent.
    public static final int keyHeaderIcon = keysCount++;
    public static final int keyHeaderTextSelected = keysCount++;
    public static final int keyDialogBackground = keysCount++;
    public static final int keyDividerText = keysCount++;
    public static final int keyDividerBackground = keysCount++;
    public static final int keyDividerAccent = keysCount++;
    public static final int key_navigationBarBackground = keysCount++;
    // Page background of list screens (the community requests page) and the app's accent colour.
    public static final int keyHeader = keysCount++;
    public static final int keyAccent = keysCount++;
    // Sheets: the text button in a sheet's header, the shadow under a sheet's header, the sheet background.
    public static final int keyHeaderButton = keysCount++;
    public static final int keyHeaderShadow = keysCount++;
    public static final int keySheetBackground = keysCount++;
    // Round check boxes: the box when checked, its check mark, the box's background.
    public static final int checkboxColor = keysCount++;
    public static final int checkboxCheckColor = keysCount++;
    public static final int checkboxBackgroundColor = keysCount++;

    private static final SparseIntArray defaultColors = new SparseIntArray();
    private static final SparseIntArray currentColors = new SparseIntArray();

    static {
        defaultColors.put(keyWindowBackground, 0xffffffff);
        defaultColors.put(keyHeaderText, 0xffffffff);
        defaultColors.put(keyHeaderBackground, 0xff527da3);
        defaultColors.put(G6, 0xff000000);
        defaultColors.put(L5, 0xff66a9e0);
        defaultColors.put(u8, 0x0f000000);
        defaultColors.put(G8, 0xff3390ec);
        defaultColors.put(E8, 0xffffffff);
        defaultColors.put(F8, 0xff8a8a8a);
        defaultColors.put(I5, 0xfff0f0f0);
        defaultColors.put(wj, 0xff8a8a8a);
        defaultColors.put(z6, 0xff8a8a8a);
        defaultColors.put(H6, 0xff8a8a8a);
        defaultColors.put(W5, 0xff8a8a8a);
        defaultColors.put(Re, 0xff6d6d6d);
        defaultColors.put(a7, 0xfff0f0f0);
        defaultColors.put(y6, 0xff8a8a8a);
        defaultColors.put(h5, 0xffffffff);
        defaultColors.put(d7, 0x1f000000);
        defaultColors.put(Ci, 0xfff0f0f0);
        defaultColors.put(d6, 0xffffffff);
        defaultColors.put(j5, 0xff222222);
        defaultColors.put(B6, 0xff8a8a8a);
        defaultColors.put(Uc, 0xff3390ec);
        defaultColors.put(tj, 0xff333333);
        defaultColors.put(vj, 0xffffffff);
        defaultColors.put(titleColorKey, 0xff222222);
        defaultColors.put(subtitleColorKey, 0xff8a8a8a);
        defaultColors.put(A6, 0xff8a8a8a);
        backgroundPaint.setColor(0xffffffff);
        dividerPaint.setColor(0x1f000000);
        dividerPaint.setStrokeWidth(1);
        topShadowDrawable.setSize(-1, 3);
        defaultColors.put(key_listSelector, 0x0f000000);
        defaultColors.put(key_secondaryText, 0xff8a8a8a);
        defaultColors.put(key_importantText, 0xffcc2929);
        defaultColors.put(key_buttonText, 0xff3390ec);
        defaultColors.put(key_selectedOverlay, 0x66000000);
        defaultColors.put(key_rowText, 0xff222222);
        defaultColors.put(key_rowSubtext, 0xff8a8a8a);
        defaultColors.put(key_rowIcon, 0xff8a8a8a);
        defaultColors.put(key_switchTrack, 0xffbdbdbd);
        defaultColors.put(key_switchTrackChecked, 0xff3390ec);
        defaultColors.put(key_background, 0xffffffff);
        defaultColors.put(key_headerTitle, 0xff222222);
        defaultColors.put(key_headerStatus, 0xff8a8a8a);
        defaultColors.put(key_menuItemIcon, 0xff676b70);
        defaultColors.put(key_adOptions, 0xffb0b0b0);
        defaultColors.put(keyTextPrimary, 0xff222222);
        defaultColors.put(colorKey, 0x1f000000);
        defaultColors.put(keyButtonText, 0xff3390ec);
        defaultColors.put(keyBackground, 0xffffffff);
        defaultColors.put(keyHeaderIcon, 0xffffffff);
        defaultColors.put(keyHeaderTextSelected, 0xffffffff);
        defaultColors.put(keyDialogBackground, 0xffffffff);
        defaultColors.put(keyDividerText, 0xff8a8a8a);
        defaultColors.put(keyDividerBackground, 0xfff0f0f0);
        defaultColors.put(keyDividerAccent, 0xff3390ec);
        defaultColors.put(key_navigationBarBackground, 0xffffffff);
        defaultColors.put(keyHeader, 0xffffffff);
        defaultColors.put(keyAccent, 0xff3390ec);
        defaultColors.put(keyHeaderButton, 0xff3390ec);
        defaultColors.put(keyHeaderShadow, 0x1f000000);
        defaultColors.put(keySheetBackground, 0xffffffff);
        defaultColors.put(checkboxColor, 0xff3390ec);
        defaultColors.put(checkboxCheckColor, 0xffffffff);
        defaultColors.put(checkboxBackgroundColor, 0xffffffff);
    }

    public static int getColor(int key) {
        return getColor(key, null);
    }

    public static int getColor(int key, ActionBarHost resourcesProvider) {
        if (resourcesProvider != null) {
            return resourcesProvider.getColor(key);
        }
        int index = currentColors.indexOfKey(key);
        if (index >= 0) {
            return currentColors.valueAt(index);
        }
        return defaultColors.get(key, Color.BLACK);
    }

    /** The colour of {@code key}; with {@code defaultOnly} the theme's default, ignoring changes. */
    public static int getColor(ActionBarHost resourcesProvider, int key, boolean defaultOnly) {
        if (defaultOnly) {
            return defaultColors.get(key, Color.BLACK);
        }
        return getColor(key, resourcesProvider);
    }

    /** Set while the theme's colours change with an animation. */
    public static boolean animatingColors;

    /** Whether the colours are animating to a new theme; views wait before re-reading them. */
    public static boolean isAnimatingColors() {
        return animatingColors;
    }

    public static void setColor(int key, int color) {
        currentColors.put(key, color);
    }

    /** A rectangle of the colour with rounded corners of radius px. */
    /** A round button's background: a circle of color with a ripple (maskType picks the ripple's shape). */
    public static Drawable createCircleSelector(int maskType, int color, int rippleColor) {
        android.graphics.drawable.GradientDrawable circle = new android.graphics.drawable.GradientDrawable();
        circle.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        circle.setColor(color);
        return new android.graphics.drawable.RippleDrawable(android.content.res.ColorStateList.valueOf(multAlpha(0.2f, rippleColor)), circle, null);
    }

    public static Drawable createRoundRectDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** A press highlight of the given colour over a transparent background, with rounded top and bottom corners (px). */
    public static Drawable createSimpleSelector(int color, int topRadius, int bottomRadius) {
        float[] radii = {topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius};
        GradientDrawable pressed = new GradientDrawable();
        pressed.setCornerRadii(radii);
        pressed.setColor(color);
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{android.R.attr.state_selected}, pressed);
        selector.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        return selector;
    }

    /** The list row selector; with a background, the window colour shows under it. */
    public static Drawable getSelectorDrawable(boolean withBackground) {
        Drawable selector = createSimpleSelector(getColor(key_listSelector), 0, 0);
        if (!withBackground) {
            return selector;
        }
        return new LayerDrawable(new Drawable[]{new ColorDrawable(getColor(keyWindowBackground)), selector});
    }

    /** A ripple of the given colour: maskType 1 is a circle of the given radius (px, -1 for the view's size), 2 the whole rectangle. */
    public static Drawable createSelectorDrawable(int color, int maskType, int radius) {
        Drawable mask = null;
        if (maskType == 1) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            if (radius > 0) {
                circle.setSize(radius * 2, radius * 2);
            }
            mask = circle;
        } else if (maskType == 2) {
            mask = new ColorDrawable(Color.WHITE);
        }
        return new RippleDrawable(ColorStateList.valueOf(color), null, mask);
    }

    /** Whether the palette is the host's own instead of the app theme's. */
    public static boolean hasCustomColors(ActionBarHost resourcesProvider) {
        return resourcesProvider != null;
    }

    /** Whether the app theme is dark (its window background is). */
    public static boolean isCurrentThemeDark() {
        return Color.luminance(getColor(keyWindowBackground)) < 0.5f;
    }

    public static int multAlpha(float alpha, int color) {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** {@code over} drawn over {@code base}: the colours mixed by over's alpha. */
    public static int blendOver(int base, int over) {
        float alpha = Color.alpha(over) / 255f;
        float baseAlpha = Color.alpha(base) / 255f * (1f - alpha);
        float outAlpha = alpha + baseAlpha;
        if (outAlpha == 0) {
            return 0;
        }
        return Color.argb(Math.round(outAlpha * 255),
                Math.round((Color.red(over) * alpha + Color.red(base) * baseAlpha) / outAlpha),
                Math.round((Color.green(over) * alpha + Color.green(base) * baseAlpha) / outAlpha),
                Math.round((Color.blue(over) * alpha + Color.blue(base) * baseAlpha) / outAlpha));
    }

    /** A rounded background of {@code color}, {@code pressedColor} while pressed; radii in px. */
    public static Drawable createRoundSelectorDrawable(int color, int pressedColor, int topRadius, int bottomRadius) {
        float[] radii = {topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius};
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadii(radii);
        normal.setColor(color);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setCornerRadii(radii);
        pressed.setColor(pressedColor);
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[0], normal);
        return selector;
    }

    /** Recolours the pressed or the normal state of a selector made by createRoundSelectorDrawable. */
    public static void setSelectorDrawableColor(Drawable drawable, int color, boolean pressed) {
        if (!(drawable instanceof StateListDrawable)) {
            return;
        }
        StateListDrawable selector = (StateListDrawable) drawable;
        int index = selector.findStateDrawableIndex(pressed ? new int[]{android.R.attr.state_pressed} : new int[0]);
        Drawable state = index >= 0 ? selector.getStateDrawable(index) : null;
        if (state instanceof GradientDrawable) {
            ((GradientDrawable) state).setColor(color);
        }
    }
}
