package org.telegram.messenger;

import android.content.res.Resources;

import java.util.Locale;

/** The app's strings, read from res in the current locale. */
public class LocaleController {

    public static boolean isRTL;

    private static volatile LocaleController instance;

    public Locale currentLocale = Locale.getDefault();

    public static LocaleController getInstance() {
        if (instance == null) {
            synchronized (LocaleController.class) {
                if (instance == null) {
                    instance = new LocaleController();
                }
            }
        }
        return instance;
    }

    private LocaleController() {
        isRTL = android.text.TextUtils.getLayoutDirectionFromLocale(currentLocale) == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    /** The string with id {@code res}; {@code key} names it where the code knows its key. */
    public static String getString(int res, String key) {
        try {
            return ApplicationLoader.applicationContext.getString(res);
        } catch (Resources.NotFoundException e) {
            FileLog.e(e);
            return key != null ? key : "LOC_ERR:" + res;
        }
    }

    public static String getString(int res) {
        return getString(res, null);
    }

    public static String formatString(String key, String format, int res, Object... args) {
        try {
            return String.format(getInstance().currentLocale, getString(res, key), args);
        } catch (Exception e) {
            FileLog.e(e);
            return "LOC_ERR:" + res;
        }
    }
}
