package app.cast;

import android.os.Bundle;
import android.os.Parcel;

import app.callbacks.TaskBinderCallback;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder the Cast service answers a call through: a status code, then (on success) a result bundle. */
public class CastResultCallback extends TaskBinderCallback {

    public CastResultCallback(int kind, TaskCompletionSource source) {
        super(kind, source);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        if (status == 0) {
            source.trySetResult(data.readBundle(Bundle.class.getClassLoader()));
        } else {
            source.trySetException(new com.google.android.gms.common.api.f_2(status));
        }
        return true;
    }
}
