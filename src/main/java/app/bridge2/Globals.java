package app.bridge2;

import org.telegram.messenger.MessengerState;

/** App-wide state shared by the editor bridge. */
public final class Globals {
    public static MessengerState state;

    private Globals() {
    }
}
