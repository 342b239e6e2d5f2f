// Stands in for androidx.sharetarget's saved share-target shortcut (ShortcutInfoCompat holder).
package shortcuts;

public class ShortcutEntry {
    public final String id;

    public ShortcutEntry(String id) {
        this.id = id;
    }
}
