/*
 * Wraps a connected CredentialService and returns it as the client's IInterface through
 * getService.
 */
package app.credentials;

import android.os.IInterface;

import remote.RemoteClient;

/** A connected identity credential client. */
public class CredentialClient implements RemoteClient {
    public final CredentialService service;

    public CredentialClient(CredentialService service) {
        this.service = service;
    }

    @Override
    public IInterface getService() {
        return service;
    }
}
