// Stands in for androidx.sharetarget's ShortcutInfoCompatSaverImpl: saved share-target shortcuts by id.
package androidx.sharetarget;

import java.util.HashMap;

public class ShortcutInfoCompatSaverImpl {
    public final HashMap b = new HashMap();
}
