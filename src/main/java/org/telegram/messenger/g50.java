package org.telegram.messenger;

/** App-wide switch for the translucent (glass) look of bars and tabs. */
public final class g50 {
    public static boolean glassEnabled = true;

    private g50() {
    }

    public static boolean e() {
        return glassEnabled;
    }
}
