/*
 * Client side of the widget engine callback interface over a Binder. Each method obtains a data
 * and a reply parcel, writes the interface descriptor and then its arguments in declaration order,
 * and transacts with its own code from 1 to 12 using flags 0, so the caller blocks until the other
 * side answers. readException then rethrows any exception the remote implementation reported
 * before a return value is read, and both parcels are recycled in finally. The argument order,
 * types and codes must match the receiving stub exactly, or the other side reads misaligned data.
 */
package org.telegram.utils.twidget;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class WidgetEngineCallbackProxy implements WidgetEngineCallback {
    /**
     * Null until assigned; every method calls transact on it, so a call before it is set throws
     * NullPointerException.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final float[] computeVertices(int laneCount, byte[] vertices, float canvasScale, int widgetWidth, boolean virtualChatSelected, byte[] chatData) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The receiving side checks this descriptor before reading arguments, so it must equal
            // the one its stub uses.
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            data.writeInt(laneCount);
            data.writeByteArray(vertices);
            data.writeFloat(canvasScale);
            data.writeInt(widgetWidth);
            // Booleans go over the wire as an int, 1 for true and 0 for false.
            data.writeInt(virtualChatSelected ? 1 : 0);
            data.writeByteArray(chatData);
            this.remote.transact(1, data, reply, 0);
            // Must come before reading the result, because a reported remote exception occupies
            // the head of the reply.
            reply.readException();
            return reply.createFloatArray();
        } finally {
            // Recycling in finally returns both parcels to the pool even when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final float measureText(int fontKey, byte[] text) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            data.writeInt(fontKey);
            data.writeByteArray(text);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            // The float is read right after the exception header, matching a stub that writes only
            // one float.
            return reply.readFloat();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onError(int message) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            data.writeInt(message);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onBitmap(int sourceKey, Bitmap bitmap) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            data.writeInt(sourceKey);
            // A nullable Bitmap is sent as a presence flag, 1 followed by the bitmap's own parcel
            // data or 0 alone, so the receiver must read the flag first.
            if (bitmap != null) {
                data.writeInt(1);
                bitmap.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onStateChanged(byte[] state) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            data.writeByteArray(state);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onFrame(byte[] payload, byte[] metadata, double imageDirtyX, int imageDirtyY, int imageWidth, float align, float layoutWidth, int layoutHeight, int minLines) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            data.writeByteArray(payload);
            data.writeByteArray(metadata);
            data.writeDouble(imageDirtyX);
            data.writeInt(imageDirtyY);
            data.writeInt(imageWidth);
            data.writeFloat(align);
            data.writeFloat(layoutWidth);
            data.writeInt(layoutHeight);
            data.writeInt(minLines);
            this.remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onEvent(int actionX, int type, byte[] actionY) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            data.writeInt(actionX);
            data.writeInt(type);
            data.writeByteArray(actionY);
            // Code 7 with two ints followed by a byte array; even with no return value the caller
            // still waits for the reply.
            this.remote.transact(7, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onSave(byte[] include) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            data.writeByteArray(include);
            this.remote.transact(8, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onDataReady(int kind, byte[] returnsPayload) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            data.writeInt(kind);
            data.writeByteArray(returnsPayload);
            // The kind int precedes the payload, so the receiver can choose how to read the bytes.
            this.remote.transact(9, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onFlush(int index, int layoutY, int renderedWidth, int[] renderedHeight) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            data.writeInt(index);
            data.writeInt(layoutY);
            data.writeInt(renderedWidth);
            // writeIntArray writes the length followed by the elements, with a null array sent as
            // length -1.
            data.writeIntArray(renderedHeight);
            this.remote.transact(10, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final byte[] requestImage(int actionType, int imageWidthPx, int layoutReflow, int imageHeightPx, int interpolation) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            data.writeInt(actionType);
            data.writeInt(imageWidthPx);
            data.writeInt(layoutReflow);
            data.writeInt(imageHeightPx);
            data.writeInt(interpolation);
            this.remote.transact(11, data, reply, 0);
            reply.readException();
            // createByteArray gives null if the remote wrote a null array, so callers must handle
            // a null result.
            return reply.createByteArray();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onClosed(int closeMode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            data.writeInt(closeMode);
            // Code 12 is the highest code this proxy sends.
            this.remote.transact(12, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
