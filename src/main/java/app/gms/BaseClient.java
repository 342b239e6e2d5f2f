package app.gms;

import android.content.Context;
import android.os.Looper;

/** A client of one Play services API; not connected, as Play services is not on this device. */
public class BaseClient implements com.google.android.gms.common.api.c_2 {
    public final Context context;
    public final Looper looper;

    public BaseClient(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
    }

    @Override
    public boolean isConnected() {
        return false;
    }
}
