package org.telegram.ui.ActionBar;

import android.graphics.Color;
import android.util.SparseIntArray;

/** The app's colours, each under an int key, with a default for each key. */
public class Theme {

    private static int keysCount;

    public static final int keyWindowBackground = keysCount++;
    public static final int keyHeaderText = keysCount++;
    public static final int keyHeaderBackground = keysCount++;

    private static final SparseIntArray defaultColors = new SparseIntArray();
    private static final SparseIntArray currentColors = new SparseIntArray();

    static {
        defaultColors.put(keyWindowBackground, 0xffffffff);
        defaultColors.put(keyHeaderText, 0xffffffff);
        defaultColors.put(keyHeaderBackground, 0xff527da3);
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

    public static void setColor(int key, int color) {
        currentColors.put(key, color);
    }

    public static int multAlpha(float alpha, int color) {
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }
}
