package app.clients;

import android.os.IBinder;
import android.os.IInterface;

/** A service binder with the interface descriptor its calls start with. */
public class RequestEnvelope implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RequestEnvelope(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
