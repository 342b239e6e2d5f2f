// Stands in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging): getToken
// hands out this app install's registration token. The token is made here, not by Google's servers: the
// install's id (random, made once and kept in the app's preferences) joined to a digest of the package name and
// that id, so it stays the same for the install and differs between installs.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** The registration token, made off the calling thread as the library does. */
    public Task<String> getToken() {
        Context context = org.telegram.messenger.ApplicationLoader.applicationContext;
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                source.setResult(token(context));
            } catch (Exception e) {
                source.setException(e);
            }
        }, "Firebase-Messaging-Token").start();
        return source.getTask();
    }

    private static synchronized String token(Context context) throws Exception {
        SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String id = preferences.getString("installation_id", null);
        if (id == null) {
            byte[] random = new byte[16];
            new SecureRandom().nextBytes(random);
            id = Base64.encodeToString(random, FLAGS);
            preferences.edit().putString("installation_id", id).commit();
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((context.getPackageName() + ":" + id).getBytes(StandardCharsets.UTF_8));
        return id + ":" + Base64.encodeToString(digest, FLAGS);
    }
}
