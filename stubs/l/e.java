// Stands in for androidx.appcompat's CascadingMenuPopup: f is its handler, n the open menus (l.d rows).
package l;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class e {
    public final Handler f = new Handler(Looper.getMainLooper());
    public final ArrayList<d> n = new ArrayList<>();
}
