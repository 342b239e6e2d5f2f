package app.extractor;

/**
 * Hands out track ids of a stream: nextId moves to the next id, id is the current one (prefixed
 * ids are "prefix/id").
 */
public final class CreativeImage {
    public final String prefix;
    public final int firstId;
    public final int step;
    public int id = Integer.MIN_VALUE;
    public String formatId;

    public CreativeImage(String prefix, int firstId, int step) {
        this.prefix = prefix;
        this.firstId = firstId;
        this.step = step;
    }

    public void nextId() {
        id = id == Integer.MIN_VALUE ? firstId : id + step;
        formatId = prefix == null ? String.valueOf(id) : prefix + "/" + id;
    }

    public void ensureInitialized() {
        if (id == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
