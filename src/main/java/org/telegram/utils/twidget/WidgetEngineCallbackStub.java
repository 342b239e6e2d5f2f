/*
 * Receiving end of the callback Binder. It attaches itself under DESCRIPTOR, and onTransact reads
 * each code's arguments in a fixed order before calling the matching abstract method. Codes
 * outside 1 to 12 get Binder's default handling; for codes in that range the interface token is
 * checked first. Codes 1, 2 and 11 write an exception header and then a result, while all other
 * codes write only the header.
 */
package org.telegram.utils.twidget;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The host's receiving side of "org.telegram.utils.twidget.IWidgetEngineCallback": reads each
 * transaction in the order WidgetEngineCallbackProxy writes it and calls the matching method.
 */
public abstract class WidgetEngineCallbackStub extends Binder implements WidgetEngineCallback {
    public static final String DESCRIPTOR = "org.telegram.utils.twidget.IWidgetEngineCallback";

    public WidgetEngineCallbackStub() {
        // attachInterface makes queryLocalInterface(DESCRIPTOR) return this object, so callers in
        // the same process skip parceling.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Out-of-range codes, including INTERFACE_TRANSACTION and other system codes, are left to
        // Binder.
        if (code < 1 || code > 12) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws SecurityException when the caller wrote a different token,
        // before any argument is read.
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1 -> {
                // Booleans travel as ints, where any nonzero value means true.
                float[] result = computeVertices(data.readInt(), data.createByteArray(), data.readFloat(), data.readInt(), data.readInt() != 0, data.createByteArray());
                reply.writeNoException();
                reply.writeFloatArray(result);
                return true;
            }
            case 2 -> {
                float result = measureText(data.readInt(), data.createByteArray());
                reply.writeNoException();
                reply.writeFloat(result);
                return true;
            }
            case 3 -> onError(data.readInt());
            case 4 -> {
                int sourceKey = data.readInt();
                // A presence int comes before the Bitmap: 0 gives null, and any other value means
                // a Bitmap is read from the parcel.
                onBitmap(sourceKey, data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
            }
            case 5 -> onStateChanged(data.createByteArray());
            // Reads must follow the writer's order exactly (two byte arrays, a double, two ints,
            // two floats, two ints); one mismatch shifts every later field.
            case 6 -> onFrame(data.createByteArray(), data.createByteArray(), data.readDouble(), data.readInt(), data.readInt(), data.readFloat(), data.readFloat(), data.readInt(), data.readInt());
            case 7 -> onEvent(data.readInt(), data.readInt(), data.createByteArray());
            case 8 -> onSave(data.createByteArray());
            case 9 -> onDataReady(data.readInt(), data.createByteArray());
            case 10 -> onFlush(data.readInt(), data.readInt(), data.readInt(), data.createIntArray());
            case 11 -> {
                byte[] result = requestImage(data.readInt(), data.readInt(), data.readInt(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeByteArray(result);
                return true;
            }
            // After the range check, default only ever sees code 12, which is onClosed.
            default -> onClosed(data.readInt());
        }
        // Notification codes still write an empty exception header for the caller.
        reply.writeNoException();
        return true;
    }
}
