// Stands in for Play services' GoogleApiAvailabilityLight: the installed Play services version.
package gmscommon;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ErrorChecker {
    public static final ErrorChecker INSTANCE = new ErrorChecker();

    private ErrorChecker() {
    }

    /** The version code of the installed Play services package, or 0 when it is not installed. */
    public static int getApkVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
