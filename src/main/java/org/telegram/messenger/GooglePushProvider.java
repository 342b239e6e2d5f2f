package org.telegram.messenger;

import android.content.pm.PackageManager;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Push through Play services: available only when the Play services package is installed. The token comes from
 * Firebase Messaging; DeviceInfoProvider takes its result and registers it with the server.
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
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new DeviceInfoProvider(0));
    }
}
