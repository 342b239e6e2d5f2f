/*
 * A binder proxy that passes the remote binder and the Cast service's interface descriptor on to
 * ServiceProxy.
 */
package app.cast;

import android.os.IBinder;

import app.binder.ServiceProxy;

/** The Cast service's binder proxy. */
public class CastService extends ServiceProxy {

    public CastService(IBinder remote) {
        super(remote, "com.google.android.gms.cast.internal.ICastService");
    }
}
