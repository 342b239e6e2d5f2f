// Stands in for Play services' telemetry logging service proxy (IClientTelemetryService).
package s6;

import android.os.IBinder;

public final class c_2 extends b8.a_2 {
    public c_2(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
