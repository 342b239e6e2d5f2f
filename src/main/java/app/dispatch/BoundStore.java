package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The sign-in store: the signed-in account id and its stored options, in one preferences file,
 * read and written under lock. One per process.
 */
public class BoundStore {
    private static final Lock instanceLock = new ReentrantLock();
    private static BoundStore instance;

    public final Lock lock = new ReentrantLock();
    public final SharedPreferences preferences;
    public String accountId;

    private BoundStore(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static BoundStore getInstance(Context context) {
        instanceLock.lock();
        try {
            if (instance == null) {
                instance = new BoundStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    public static String buildKey(String prefix, String id) {
        return prefix + ":" + id;
    }

    /** Reads the default account id into accountId. */
    public void loadAccount() {
        accountId = getValue("defaultGoogleSignInAccount");
    }

    public String getValue(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    public boolean hasAccount() {
        return !TextUtils.isEmpty(accountId);
    }
}
