package text;

/**
 * Appends parts to a builder in turn.
 */
public final class TextJoiner {
    public static void appendJoined(StringBuilder builder, String a, String separator, String b, String end) {
        builder.append(a).append(separator).append(b).append(end);
    }
}
