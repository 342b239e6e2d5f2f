// Stand-in for Play services' GoogleApiAvailabilityLight. Play services are not on this device:
// every check answers SERVICE_INVALID (9) and there is no resolution intent.
package n6;

import android.content.Context;
import android.content.Intent;

public class e {
    /** The client library version the check is made against. */
    public static final int a = 12451000;

    public int d(Context context, int minVersion) {
        return 9;
    }

    public Intent b(int errorCode, Context context, String trackingSource) {
        return null;
    }
}
