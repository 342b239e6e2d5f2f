package app.ui.helpers;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.ServiceProxy;

/** ServiceProxy under the short name its proxies use: p1 starts a call's data, o1 sends it and returns the reply. */
public class a_2 extends ServiceProxy {

    public a_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    public Parcel p1() {
        return obtainData();
    }

    public Parcel o1(Parcel data, int code) throws RemoteException {
        return transact(data, code);
    }
}
