package app.util;

/** Bit flags of TL objects. */
public final class FlagUtils {

    private FlagUtils() {
    }

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }
}
