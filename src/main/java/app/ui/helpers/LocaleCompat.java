/*
 * Returns the configuration's locales as an n0.d: on API 24 and later the full LocaleList wrapped
 * in n0.g_2, earlier only the single configuration.locale through n0.d.a.
 */
package app.ui.helpers;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

public abstract class LocaleCompat {

    public static n0.d getLocales(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = androidx.emoji2.text.w_2.f(configuration);
            n0.g_2 wrapper = new n0.g_2(localeList);
            return new n0.d(wrapper);
        }
        return n0.d.a(configuration.locale);
    }
}
