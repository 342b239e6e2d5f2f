// Stands in for Guava-style Preconditions of the libraries (obfuscated): p is checkState.
package a8;

public final class o9_2 {
    private o9_2() {
    }

    public static void p(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
