package cast;

import android.util.Log;

import com.google.android.gms.tasks.Task;

/** A connection to a cast receiver: reports how its requests ended. */
public class CastConnection {
    public String lastRequest;
    public boolean lastSucceeded;

    public static void reportResult(CastConnection connection, String request, Task task) {
        connection.lastRequest = request;
        connection.lastSucceeded = task.isSuccessful();
        if (!connection.lastSucceeded) {
            Log.w("CastConnection", request + " failed");
        }
    }
}
