package util;

/** Small string builders for file names and keys. */
public final class FileNames {

    private FileNames() {
    }

    /** The prefix followed by the value, e.g. "export-" and 12 give "export-12". */
    public static String nameFor(long value, String prefix) {
        return prefix + value;
    }

    /** Appends the value and the suffix to the builder and returns the whole text. */
    public static String finishWith(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** A builder holding the prefix, the value and the separator, e.g. "campaign.", 1, "." give "campaign.1.". */
    public static StringBuilder prefixBuilder(long value, String prefix, String separator) {
        return new StringBuilder(prefix).append(value).append(separator);
    }

    /** Appends the value and the suffix to the builder and returns the whole text. */
    public static String build(StringBuilder builder, long value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
