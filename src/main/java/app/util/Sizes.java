package app.util;

import org.telegram.messenger.AndroidUtilities;

/** Size helpers. */
public final class Sizes {

    /** The available width less {@code marginDp}, at most {@code max} (px). */
    public static int fitWidth(float marginDp, int available, int max) {
        return Math.max(0, Math.min(available - AndroidUtilities.dp(marginDp), max));
    }
}
