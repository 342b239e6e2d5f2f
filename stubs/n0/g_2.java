// Stands in for androidx.core's LocaleListPlatformWrapper (LocaleListCompat over android.os.LocaleList).
package n0;

import android.os.LocaleList;

import java.util.Locale;

public final class g_2 {
    public final LocaleList list;

    public g_2(LocaleList list) {
        this.list = list;
    }

    public Locale get(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }
}
