package debug;

/** String joins for preference keys. */
public final class DebugLog {

    private DebugLog() {
    }

    public static String join(String prefix, String name) {
        return prefix + name;
    }
}
