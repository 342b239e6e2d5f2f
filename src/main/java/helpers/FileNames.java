package helpers;

/**
 * String joins used to build names and keys.
 */
public final class FileNames {
    public static String concat(String a, String separator, String b) {
        return a + separator + b;
    }

    public static String joinWith(int id, String separator, StringBuilder builder) {
        return builder.append(id).append(separator).toString();
    }
}
