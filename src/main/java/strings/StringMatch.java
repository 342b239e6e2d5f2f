package strings;

/** Text matching for searches. */
public final class StringMatch {
    private StringMatch() {
    }

    /** Whether a word of text (a part after separator) starts with query. */
    public static boolean containsPrefixed(String separator, String query, String text) {
        return text.contains(separator + query);
    }
}
