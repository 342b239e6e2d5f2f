// Stands in for an R8-outlined helper (obfuscated): d turns pixels into dp.
package wh;

import android.content.res.Resources;

public final class a_2 {
    public static float d(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
