// Stands in for Play services' BaseProxy: an AIDL proxy over a binder b with interface token e.
package b8;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    public final IBinder b;
    public final String e;

    public a_2(IBinder binder, String descriptor) {
        this.b = binder;
        this.e = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return b;
    }

    /** A data parcel with the interface token written. */
    public Parcel j1() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(e);
        return parcel;
    }

    /** Same as j1. */
    public Parcel l1() {
        return j1();
    }

    /** Same as t1. */
    public void m1(Parcel data, int code) throws RemoteException {
        t1(data, code);
    }

    public Parcel p1() {
        return j1();
    }

    /** Transacts and reads the reply's exception header; both parcels are recycled. */
    public void t1(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            b.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
