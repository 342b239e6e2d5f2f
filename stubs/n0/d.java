// Stands in for androidx.core's LocaleListCompat.
package n0;

import android.os.LocaleList;

import java.util.Locale;

public final class d {
    public final g_2 impl;

    public d(g_2 impl) {
        this.impl = impl;
    }

    /** A list of the given locales (LocaleListCompat.create). */
    public static d a(Locale... locales) {
        return new d(new g_2(new LocaleList(locales)));
    }

    public Locale get(int index) {
        return impl.get(index);
    }

    public int size() {
        return impl.size();
    }
}
