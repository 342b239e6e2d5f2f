/*
 * Holds an already connected IdentityService and returns it unchanged as the RemoteClient's
 * service interface.
 */
package app.identity;

import android.os.IInterface;

import remote.RemoteClient;

/** A connected identity client. */
public class IdentityClient implements RemoteClient {
    public final IdentityService service;

    public IdentityClient(IdentityService service) {
        this.service = service;
    }

    @Override
    public IInterface getService() {
        return service;
    }
}
