package app.credentials;

import android.os.IBinder;

import app.ui.helpers.BinderProxy;

/** The identity credential service's binder proxy; transact sends a call and waits for the reply. */
public class CredentialServiceProxy extends BinderProxy implements CredentialService {

    public CredentialServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
