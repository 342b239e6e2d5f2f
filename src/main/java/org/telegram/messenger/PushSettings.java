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
    /** The passcode's hash ("" when none is set), and whether the app is locked by it. */
    public static String passcodeHash = "";
    public static boolean appLocked;

    public static void loadConfig() {
        android.content.SharedPreferences preferences = MessagesController.getGlobalMainSettings();
        passcodeHash = preferences.getString("passcodeHash", "");
        appLocked = preferences.getBoolean("appLocked", false);
    }

    public static void saveConfig() {
        MessagesController.getGlobalMainSettings().edit().putString("passcodeHash", passcodeHash).putBoolean("appLocked", appLocked).apply();
    }

    public static void setMode(int value) {
        mode = value;
        MessagesController.getGlobalMainSettings().edit().putInt("pushMode", value).apply();
    }
}
