// Stands in for media3's Log: g is d (debug), d(tag, message, throwable) is e (error).
package g2;

import android.util.Log;

public final class a_2 {
    public static void g(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /** Log.w. */
    public static void l(String tag, String message) {
        Log.w(tag, message);
    }
}
