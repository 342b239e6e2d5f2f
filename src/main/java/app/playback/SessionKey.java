/*
 * Keys cache entries by the id string alone, so keys with equal ids are equal and hash alike.
 */
package app.playback;

/** Identifies a playback session's cache entry. */
public final class SessionKey {
    public final String id;

    /**
     * id must not be null, because equals and hashCode dereference it.
     */
    public SessionKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SessionKey && ((SessionKey) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
