package app.fragments;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

/** Opens a bot's web app for an account; the callback is told on the UI thread. */
public final class WebAppLauncher {
    private WebAppLauncher() {
    }

    public static void open(int token, TLRPC.User bot, TLRPC.Document icon, int account, WebAppCallback callback) {
        if (bot == null) {
            return;
        }
        AndroidUtilities.runOnUIThread(() -> callback.onOpened(bot));
    }
}
