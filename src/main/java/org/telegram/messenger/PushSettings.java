package org.telegram.messenger;

/** App-wide settings. */
public class PushSettings {
    /** Message text size in sp. */
    public static int fontSize = 16;
    /** The music list plays (and lists) newest last: its end is at the top. */
    public static boolean reverseOrder;
    /** The music list plays in shuffled order. */
    public static boolean shuffleMusic;
    /** Notifications are paused by the user: replies from notifications and assistants are not sent. */
    public static boolean paused;

    /** How notifications reach the app (0 to 3, as the push settings list offers them). */
    public static int mode = ApplicationLoader.applicationContext == null ? 0 : MessagesController.getGlobalMainSettings().getInt("pushMode", 0);
    /** When the push token was last asked for (elapsed realtime), and the marker sent when that failed. */
    public static long lastRegistrationTime;
    public static String registrationError;
    /** The passcode's hash ("" when none is set), and whether the app is locked by it. */
    public static String passcodeHash = "";
    public static boolean appLocked;

    /** True while the app is locked by its passcode: no ad round starts, and ad events wait. */
    public static boolean isActive() {
        return appLocked && passcodeHash.length() > 0;
    }

    public static boolean isSuspended() {
        return isActive();
    }

    /** The app's version code (what ad requests send as appVersionCode); 1 when the package has none. */
    public static long getTimeout() {
        try {
            return Math.max(1, ApplicationLoader.applicationContext.getPackageManager()
                .getPackageInfo(ApplicationLoader.applicationContext.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return 1;
        }
    }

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

    /** A chosen storage directory for files (null: the app's default one). */
    public static String storagePath;

    /** A write into dir failed: if dir is the chosen storage directory, files go to the default one again. */
    public static void handleWriteFailure(java.io.File dir) {
        if (dir != null && storagePath != null && dir.getAbsolutePath().startsWith(storagePath)) {
            storagePath = null;
            MessagesController.getGlobalMainSettings().edit().remove("storagePath").apply();
        }
    }
}
