package text;

/** Small string builders for messages and keys. */
public final class Strings {

    private Strings() {
    }

    /** The message followed by the value, for example "at index 3". */
    public static String messageWithValue(int value, String message) {
        return message + value;
    }

    /** The prefix followed by the index, for example "e_3". */
    public static String indexedKey(int index, String prefix) {
        return prefix + index;
    }
}
