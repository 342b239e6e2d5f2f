// Stands in for datatransport's Logging helper (obfuscated): c(tag) makes the log tag, b logs an error, a logs a
// debug line with one argument.
package b8;

import android.util.Log;

public final class g9_2 {
    private g9_2() {
    }

    public static String c(String tag) {
        return "TRuntime." + tag;
    }

    public static void b(String tag, String message, Throwable error) {
        String t = c(tag);
        if (Log.isLoggable(t, Log.ERROR)) {
            Log.e(t, message, error);
        }
    }

    public static void a(Object arg, String tag, String format) {
        String t = c(tag);
        if (Log.isLoggable(t, Log.DEBUG)) {
            Log.d(t, String.format(format, arg));
        }
    }
}
