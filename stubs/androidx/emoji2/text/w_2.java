// Stands in for an androidx API-24 helper class (Configuration.getLocales).
package androidx.emoji2.text;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class w_2 {
    private w_2() {
    }

    public static LocaleList f(Configuration configuration) {
        return configuration.getLocales();
    }
}
