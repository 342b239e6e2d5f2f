package remote;

import android.os.IInterface;

/** A client bound to a remote service. */
public interface RemoteClient {
    IInterface getService();
}
