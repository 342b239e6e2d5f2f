package org.telegram.messenger;

import android.content.pm.PackageManager;

/**
 * Push through Play services: available only when the Play services package is installed. This build carries
 * no push library, so a token request with services present registers without a token.
 */
public class GooglePushProvider {
    public static final String SERVICES_PACKAGE = "com.google.android.gms";

    public boolean hasServices() {
        try {
            ApplicationLoader.applicationContext.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onRequestPushToken() {
        PushSettings.lastRegistrationTime = android.os.SystemClock.elapsedRealtime();
        PushListenerController.sendRegistrationToServer(2, null);
    }
}
