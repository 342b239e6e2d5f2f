/*
 * Asks a remote bitmap descriptor factory, held in a shared static field, to create map bitmap
 * descriptors from a resource id or from a Bitmap. Both methods run the same binder round trip:
 * take a request Parcel from the factory, write the argument, send it under a transaction code,
 * read the returned binder from the reply and wrap it in an i6.h.
 */
package app.ui.helpers;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import app.ui.helpers.a_2;

public abstract class BitmapDescriptors {
    /**
     * Must be assigned before either method runs; a null value or one that is not a v7.c_2 cannot
     * yield a descriptor.
     */
    public static v7.e bitmapFactory;

    public static i6.h fromResourceId(int resourceId) {
        try {
            v7.e factory = BitmapDescriptors.bitmapFactory;
            q6.m_2.h(factory, "IBitmapDescriptorFactory is not initialized");
            a_2 bitmapDescriptorFactoryImpl = (v7.c_2) factory;
            Parcel _data = bitmapDescriptorFactoryImpl.p1();
            _data.writeInt(resourceId);
            // Transaction code 1 selects the resource-id request, while fromBitmap sends 6.
            Parcel _reply = bitmapDescriptorFactoryImpl.o1(_data, 1);
            a7.a_2 result = a7.b_2.m1(_reply.readStrongBinder());
            _reply.recycle();
            return new i6.h(result);
        } catch (RemoteException e) {
            // RemoteException is rethrown unchecked as androidx.car.app.j_2, so callers need no
            // try block.
            throw new androidx.car.app.j_2(e);
        }
    }

    public static i6.h fromBitmap(Bitmap bitmap) {
        try {
            v7.e factory = BitmapDescriptors.bitmapFactory;
            q6.m_2.h(factory, "IBitmapDescriptorFactory is not initialized");
            a_2 bitmapDescriptorFactoryImpl = (v7.c_2)
                 factory;
            Parcel _data = bitmapDescriptorFactoryImpl.p1();
            v7.b_2.b(_data, bitmap);
            Parcel _reply = bitmapDescriptorFactoryImpl.o1(_data, 6);
            a7.a_2 result = a7.b_2.m1(_reply.readStrongBinder());
            _reply.recycle();
            return new i6.h(result);
        } catch (RemoteException e) {
            throw new androidx.car.app.j_2(e);
        }
    }
}
