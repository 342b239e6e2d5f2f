// Stand-in for Play services' ConnectionErrorMessages: the text for an availability error code.
package q6;

import android.content.Context;

public final class s_2 {
    public static String b(Context context, int errorCode) {
        switch (errorCode) {
            case 1:
                return "Google Play services is missing.";
            case 2:
                return "Google Play services needs to be updated.";
            case 3:
                return "Google Play services is disabled.";
            // Other codes all get this English text; the library uses localized, per-code resource
            // strings.
            default:
                return "Google Play services is not supported on this device.";
        }
    }

    public static String c(Context context, int errorCode) {
        switch (errorCode) {
            case 1:
                return "Install";
            case 2:
                return "Update";
            case 3:
                return "Enable";
            default:
                return "OK";
        }
    }
}
