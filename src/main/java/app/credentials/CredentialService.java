package app.credentials;

import android.os.IInterface;

/** The identity credential service (IIdentityCredentialService). */
public interface CredentialService extends IInterface {
}
