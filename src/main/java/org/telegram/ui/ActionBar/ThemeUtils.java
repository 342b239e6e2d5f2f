package org.telegram.ui.ActionBar;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/** Applies theme colours to views and drawables. */
public class ThemeUtils {

    /** Sets the text colour of {@code view} to the colour of {@code key}. */
    public static void bindTextColor(TextView view, int key, ActionBarHost resourcesProvider) {
        view.setTextColor(Theme.getColor(key, resourcesProvider));
    }

    /** Sets the colour of the links in {@code view} to the colour of {@code key}. */
    public static void bindLinkColor(TextView view, int key, ActionBarHost resourcesProvider) {
        view.setLinkTextColor(Theme.getColor(key, resourcesProvider));
    }

    /** Stops following the theme for the view's text colour (the caller sets a fixed one); colours are applied once here, so nothing is held. */
    public static void bindHintColor(TextView view, int key, ActionBarHost resourcesProvider) {
        view.setHintTextColor(Theme.getColor(key, resourcesProvider));
    }

    public static void unbindTextColor(TextView view) {
    }

    /** Sets the background of {@code view} to the colour of {@code key}. */
    public static void bindBackgroundColor(int key, View view, ActionBarHost resourcesProvider) {
        view.setBackgroundColor(Theme.getColor(key, resourcesProvider));
    }

    /** Tints {@code drawable} with the colour of {@code key} and redraws {@code view}. */
    public static void bindDrawableColor(View view, Drawable drawable, int key, ActionBarHost resourcesProvider, PorterDuff.Mode mode) {
        drawable.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
        view.invalidate();
    }

    /** Tints the image view's icon with the colour of {@code key}. */
    public static void setColorFilter(android.widget.ImageView view, int key, ActionBarHost resourcesProvider, PorterDuff.Mode mode) {
        view.setColorFilter(new PorterDuffColorFilter(Theme.getColor(key, resourcesProvider), mode));
    }

    /** The colours a background drawn with key needs. */
    public static ThemeColorSet colorSetFor(int key) {
        return new ThemeColorSet(key);
    }

    /** As above, for a background drawn with the key's colour at alpha (the set keeps the key only). */
    public static ThemeColorSet colorSetFor(float alpha, int key) {
        return new ThemeColorSet(key);
    }

    /** Colours the view's background drawable (a ripple takes the first key's colour) from the theme. */
    public static void registerBackground(View view, android.graphics.drawable.Drawable background, Object tag, ThemeColorSet colors, ActionBarHost resourcesProvider) {
        if (background instanceof android.graphics.drawable.RippleDrawable && colors != null && colors.keys.length > 0) {
            ((android.graphics.drawable.RippleDrawable) background).setColor(android.content.res.ColorStateList.valueOf(Theme.getColor(colors.keys[0], resourcesProvider)));
        }
        view.invalidate();
    }
}
