package org.telegram.messenger;

/** App-wide settings. */
public class PushSettings {
    /** Message text size in sp. */
    public static int fontSize = 16;

    /** How notifications reach the app (0 to 3, as the push settings list offers them). */
    public static int mode = ApplicationLoader.applicationContext == null ? 0 : MessagesController.getGlobalMainSettings().getInt("pushMode", 0);
    /** When the push token was last asked for (elapsed realtime), and the marker sent when that failed. */
    public static long lastRegistrationTime;
    public static String registrationError;

    public static void setMode(int value) {
        mode = value;
        MessagesController.getGlobalMainSettings().edit().putInt("pushMode", value).apply();
    }
}
