package app.identity;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.callbacks.TaskBinderCallback;

/** The binder the identity service answers a token call through. */
public class IdentityCallback extends TaskBinderCallback {

    public IdentityCallback(TaskCompletionSource source) {
        super(0, source);
    }
}
