package app.cast;

import android.os.IInterface;

import remote.RemoteClient;

/** A connected Cast client: the service it is bound to. */
public class ClientHolder implements RemoteClient {
    public final CastService service;

    public ClientHolder(CastService service) {
        this.service = service;
    }

    @Override
    public IInterface getService() {
        return service;
    }
}
