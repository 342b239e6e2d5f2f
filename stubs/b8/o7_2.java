// Stands in for Firebase Messaging's token fetcher (obfuscated): c is the installations client, w() asks for a token
// again. Play services is not on this device, so no token is ever had: the request fails.
package b8;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;

public final class o7_2 {
    public final Object c;
    /** Token requests made through w(). */
    public int requests;

    public o7_2(Object installations) {
        this.c = installations;
    }

    public Task<String> w() {
        requests++;
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setException(new IOException("SERVICE_NOT_AVAILABLE"));
        return source.getTask();
    }
}
