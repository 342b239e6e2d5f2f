/*
 * A ServiceProxy over the given binder and descriptor, adding nothing of its own.
 */
package app.identity;

import android.os.IBinder;

import app.binder.ServiceProxy;

/** The identity service's binder proxy. */
public class IdentityService extends ServiceProxy {

    public IdentityService(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
