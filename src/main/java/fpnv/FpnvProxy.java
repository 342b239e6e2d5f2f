/*
 * Proxy that implements FpnvService around a remote IBinder; apart from asBinder, which returns
 * that binder unchanged, it declares no methods.
 */
package fpnv;

import android.os.IBinder;
import android.os.IInterface;

public final class FpnvProxy implements FpnvService, IInterface {
    public final IBinder remote;

    public FpnvProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
