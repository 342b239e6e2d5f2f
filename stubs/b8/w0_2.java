// Stand-in for Play services Maps' creator (the dynamite entry that makes map delegates). Maps are
// not on this device: a throws GooglePlayServicesNotAvailableException.
package b8;

import android.content.Context;
import android.os.RemoteException;

public interface w0_2 {
    app.maps.MapDelegate y1(a7.b_2 context) throws RemoteException;

    static w0_2 a(Context context) throws n6.f_2 {
        throw new n6.f_2(9);
    }
}
