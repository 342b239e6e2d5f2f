// Stands in for a static map inside androidx.core.view.ViewCompat (obfuscated name); callers only read it
// so that ViewCompat's class is set up before use.
package r0;

import java.util.WeakHashMap;

public final class i0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private i0_2() {
    }
}
