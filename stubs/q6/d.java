// Stands in for Play services' BaseGmsClient: n() is getService, the bound service's proxy. Play
// services are not on this device, so no client is ever connected and n() reports it.
package q6;

import android.os.DeadObjectException;
import android.os.IInterface;

public class d {
    protected IInterface service;

    public IInterface n() throws DeadObjectException {
        if (service == null) {
            throw new DeadObjectException();
        }
        return service;
    }
}
