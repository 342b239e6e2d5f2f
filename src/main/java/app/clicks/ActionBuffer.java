package app.clicks;

/** The paint editor's undo steps: entries (one-slot holders) up to lastIndex; modified once anything was added. */
public class ActionBuffer {
    public int[][] entries = new int[8][];
    public int lastIndex = -1;
    public boolean modified;

    /** Makes entries[index] exist. */
    public void ensureSlot(int index) {
        if (index >= entries.length) {
            entries = java.util.Arrays.copyOf(entries, Math.max(index + 1, entries.length * 2));
        }
        if (entries[index] == null) {
            entries[index] = new int[1];
        }
    }
}
