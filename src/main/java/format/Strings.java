package format;

/**
 * Names built from parts.
 */
public final class Strings {
    public static String scopedName(int id, String prefix, String suffix) {
        return prefix + id + suffix;
    }
}
