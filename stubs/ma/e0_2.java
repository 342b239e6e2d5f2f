// Stands in for Firebase Messaging's bound-service request (obfuscated): b is the source finished when the request is handled.
package ma;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class e0_2 {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public e0_2(Intent intent) {
        this.a = intent;
    }
}
