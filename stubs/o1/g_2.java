// Stands in for the shrinker's enum-unboxing helper (obfuscated): an unboxed enum is stored as
// its ordinal + 1 (0 is null); c gives the ordinal back.
package o1;

public final class g_2 {
    private g_2() {
    }

    public static int c(int unboxed) {
        if (unboxed == 0) {
            throw new NullPointerException();
        }
        return unboxed - 1;
    }
}
