// Stands in for a Play services connected client (obfuscated): n() is getService.
package l7;

import android.os.IInterface;

public class c_2 {
    public final IInterface service;

    public c_2(IInterface service) {
        this.service = service;
    }

    public IInterface n() {
        return service;
    }
}
