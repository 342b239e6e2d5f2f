// Stands in for Firebase Messaging's WakeLockHolder (obfuscated): b completes a wakeful intent, releasing its wake lock.
package ma;

import android.content.Intent;

public final class c0_2 {
    private c0_2() {
    }

    /** Releases the wake lock held for intent; without a held lock there is nothing to release. */
    public static void b(Intent intent) {
        if (intent != null) {
            intent.removeExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent");
        }
    }
}
