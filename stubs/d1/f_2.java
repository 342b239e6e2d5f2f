// Stands in for an obfuscated settings holder whose u() tells whether the playing audio repeats (loop one).
package d1;

public final class f_2 {
    /** Off unless a test turns it on. */
    public static boolean loop;

    public static boolean u() {
        return loop;
    }
}
