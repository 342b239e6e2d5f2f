package app.clients;

import android.os.IInterface;

import remote.RemoteClient;

/** A connected client: the service envelope it calls. */
public class ServiceClient implements RemoteClient {
    public final RequestEnvelope service;

    public ServiceClient(RequestEnvelope service) {
        this.service = service;
    }

    @Override
    public IInterface getService() {
        return service;
    }
}
