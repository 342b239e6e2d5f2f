package app.callbacks;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder a service answers a call through: its reply (a status code, 0 = success) completes the task. */
public class TaskBinderCallback extends Binder {
    public final int kind;
    public final TaskCompletionSource source;

    public TaskBinderCallback(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        if (status == 0) {
            source.trySetResult(null);
        } else {
            source.trySetException(new com.google.android.gms.common.api.f_2(status));
        }
        return true;
    }
}
