package keys;

/**
 * Starts a preference key to which an id is appended.
 */
public final class KeyBuilder {
    public static StringBuilder startKey(String prefix) {
        return new StringBuilder(prefix);
    }
}
