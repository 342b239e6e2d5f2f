/*
 * Records the app context and a main-looper handler at creation, measures the display, runs the
 * shared start-up, then starts analytics in the background. postInitApplication does nothing until
 * the context is set, and a flag makes every call after the first return early, so onCreate and
 * ensureInitialized can both call it. The static helpers read build flags, start the background
 * service and check connectivity through the stored context.
 */
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;

/** The Application: keeps the app context and sets up what every part relies on at start. */
public class ApplicationLoader extends Application {

    public static volatile Context applicationContext;
    public static volatile Handler applicationHandler;
    public static volatile boolean appPaused = true;
    public static boolean adsDisabled;

    private static volatile boolean applicationInited;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before postInitApplication, which returns at once while the context is null.
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(applicationContext.getMainLooper());
        AndroidUtilities.checkDisplaySize(applicationContext);
        postInitApplication();
        OperationsAnalytics.Companion.startAsync();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AndroidUtilities.checkDisplaySize(applicationContext);
        new app.pages.SwitchTask(23).run();
    }

    /** Start-up that needs the context: the locale and the selected account's core objects. */
    public static void postInitApplication() {
        // For example, ensureInitialized after onCreate finds the flag set and returns without
        // repeating the start-up.
        if (applicationInited || applicationContext == null) {
            return;
        }
        // Set before the work, so a call made during the start-up returns instead of starting it
        // again.
        applicationInited = true;
        LocaleController.getInstance();
        // Uses whichever account is selected when this runs.
        AccountRegistry.getInstance(AccountRegistry.selectedAccount);
        MessagesController.getInstance(AccountRegistry.selectedAccount).loadDialogs();
        DownloadQueue.getInstance(AccountRegistry.selectedAccount);
        new app.pages.SwitchTask(21).run();
    }

    public static void ensureInitialized() {
        postInitApplication();
    }

    /**
     * Made once when the class loads; every caller gets the same provider.
     */
    private static final GooglePushProvider pushProvider = new GooglePushProvider();

    public static GooglePushProvider getPushProvider() {
        return pushProvider;
    }

    /** Starts the background service and asks for a push token (kind 26) on the global queue. */
    public static void startPushService() {
        BackgroundService.instance.start();
        Utilities.globalQueue.postRunnable(new app.pages.SwitchTask(26));
    }

    public static boolean isStandaloneBuild() {
        return BuildVars.isStandalone;
    }

    public static boolean isBetaBuild() {
        return BuildVars.DEBUG_VERSION;
    }

    public static boolean isNetworkOnline() {
        // Needs onCreate to have set applicationContext first.
        ConnectivityManager manager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // False when there is no active network, no capabilities or no internet capability.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
