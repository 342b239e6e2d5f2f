package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ui.helpers.BinderProxy;

/** A remote service's binder proxy: a call parcel starts with the interface token; calls are two-way or one-way. */
public class ServiceProxy extends BinderProxy implements IInterface {

    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainParcel() {
        return obtainData();
    }

    public Parcel obtainRequest() {
        return obtainData();
    }

    /** Sends the call without waiting for a reply. */
    public void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /** Sends the call and waits for the reply; a remote failure is rethrown. */
    public void sendRequest(Parcel data, int code) throws RemoteException {
        transact(data, code).recycle();
    }
}
