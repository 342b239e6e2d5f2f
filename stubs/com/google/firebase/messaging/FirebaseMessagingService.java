// Stands in for Firebase's FirebaseMessagingService (com.google.firebase:firebase-messaging): the
// service push messages arrive in. Firebase is not on this device, so none arrive.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
