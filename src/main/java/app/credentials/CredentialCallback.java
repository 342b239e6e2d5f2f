package app.credentials;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.callbacks.TaskBinderCallback;

/** The binder the identity credential service answers a getCredential call through. */
public class CredentialCallback extends TaskBinderCallback {

    public CredentialCallback(int kind, TaskCompletionSource source) {
        super(kind, source);
    }
}
