// Stands in for the Maps SDK's IBitmapDescriptorFactoryDelegate proxy: calls the Maps service over Binder.
package v7;

import android.os.IBinder;

public final class c_2 extends app.ui.helpers.a_2 implements e {
    public c_2(IBinder remote) {
        super(remote, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
