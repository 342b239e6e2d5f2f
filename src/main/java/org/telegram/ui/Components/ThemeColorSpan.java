package org.telegram.ui.Components;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** Text in the colour of a theme key, read when drawn (so it follows theme changes). */
public class ThemeColorSpan extends CharacterStyle {
    public final int colorKey;
    public final ActionBarHost resourcesProvider;

    public ThemeColorSpan(int colorKey, ActionBarHost resourcesProvider) {
        this.colorKey = colorKey;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(Theme.getColor(colorKey, resourcesProvider));
    }
}
