// Stands in for Play services' location service proxy (IGoogleLocationManagerService).
package u7;

import android.os.IBinder;

public final class x_2 extends b8.a_2 {
    public x_2(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
