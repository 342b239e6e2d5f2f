package strings;

/** Small string tests. */
public final class StringHelper {

    private StringHelper() {
    }

    /** Whether text contains separator + part, e.g. a word of a name that starts with part. */
    public static boolean containsJoined(String separator, String part, String text) {
        return text.contains(separator + part);
    }
}
