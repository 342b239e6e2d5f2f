// Stands in for media3's Log: g is d (debug).
package g2;

import android.util.Log;

public final class a_2 {
    public static void g(String tag, String message) {
        Log.d(tag, message);
    }
}
