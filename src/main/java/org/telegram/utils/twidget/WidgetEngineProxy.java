/*
 * Client side of WidgetEngine over a Binder, marshalling each call into a parcel headed by the
 * interface descriptor, with its arguments in declaration order and a fixed transaction code. Only
 * createWidget and setPreferences pass a reply parcel and flags 0, so they block and rethrow
 * remote exceptions through readException. All twelve other methods are sent with FLAG_ONEWAY and
 * recycle only the data parcel. The codes run from 1 to 14 but do not follow method order here
 * (setLayout is 11, setViewport 12), so each must match the receiving stub. The remote field must
 * be set before any call.
 */
package org.telegram.utils.twidget;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class WidgetEngineProxy implements WidgetEngine {
    /**
     * Null until assigned; every method transacts on it directly.
     */
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final long createWidget(byte[] widgetData, byte[] widgetPayload, float deviceScale, float canvasScale, int measuredW, byte[] chatData, byte[] theme, byte[] assets, byte[] options, boolean debug, WidgetEngineCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            data.writeByteArray(widgetData);
            data.writeByteArray(widgetPayload);
            data.writeFloat(deviceScale);
            data.writeFloat(canvasScale);
            data.writeInt(measuredW);
            data.writeByteArray(chatData);
            data.writeByteArray(theme);
            data.writeByteArray(assets);
            data.writeByteArray(options);
            // The debug flag travels as int 1 or 0, like every boolean in this proxy.
            data.writeInt(debug ? 1 : 0);
            // writeStrongInterface sends the callback's binder so the engine side can call back
            // into it; a null callback is written as a null binder.
            data.writeStrongInterface(callback);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            // Read after readException, so when the remote reports an exception no handle is
            // returned and the exception reaches the caller.
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void destroy(long handle) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            // The handle is the only argument; any per-widget cleanup is left to the engine side.
            data.writeLong(handle);
            // Transact returns without waiting. There is no reply parcel
            // and remote failures are not reported back. One-way calls to the same binder are
            // still handled one at a time, in the order sent.
            this.remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void shutdown() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            // Code 13 carries no handle and no arguments beyond the descriptor, so it addresses
            // the engine as a whole.
            this.remote.transact(13, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void setVisible(long handle, boolean visible) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            data.writeLong(handle);
            // One-way like the other setters, so the visibility change is queued and not
            // acknowledged.
            data.writeInt(visible ? 1 : 0);
            this.remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void setContent(long handle, byte[] content) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            data.writeLong(handle);
            data.writeByteArray(content);
            this.remote.transact(4, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void setCanvasScale(long handle, float canvasScale) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            data.writeLong(handle);
            // The canvas scale follows the handle as a float, read with the same width on the
            // other side.
            data.writeFloat(canvasScale);
            this.remote.transact(5, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void setPayload(long handle, byte[] payload) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            data.writeLong(handle);
            data.writeByteArray(payload);
            this.remote.transact(6, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void updateState(long handle, byte[] update) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            data.writeLong(handle);
            data.writeByteArray(update);
            // Code 7; the update bytes are passed as given, and a null array is sent as length -1.
            this.remote.transact(7, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void postMessage(long handle, long sender, int message, byte[] payload) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            data.writeLong(handle);
            data.writeLong(sender);
            data.writeInt(message);
            data.writeByteArray(payload);
            // The sender long precedes the message int and payload, and the receiver must read
            // them in this order.
            this.remote.transact(8, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void pause(long handle) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            data.writeLong(handle);
            this.remote.transact(9, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void renderFrame(long handle, float timestampMs, boolean requestFrame, boolean flush, boolean force) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            data.writeLong(handle);
            data.writeFloat(timestampMs);
            data.writeInt(requestFrame ? 1 : 0);
            data.writeInt(flush ? 1 : 0);
            // The three flags are sent as separate ints in the order requestFrame, flush, force.
            data.writeInt(force ? 1 : 0);
            this.remote.transact(10, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void setViewport(long handle, int mode, float scale, float density, int width) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            data.writeLong(handle);
            data.writeInt(mode);
            data.writeFloat(scale);
            data.writeFloat(density);
            data.writeInt(width);
            // Code 12 while setLayout uses 11; the numbering comes from the receiving stub, not
            // from the order of methods in this class.
            this.remote.transact(12, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void setLayout(long handle, int width, float scale, float density, int screenWidth, boolean keepAlive, boolean displayWidget, int horizontalTextAlign, int verticalTextAlign) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            data.writeLong(handle);
            data.writeInt(width);
            data.writeFloat(scale);
            data.writeFloat(density);
            data.writeInt(screenWidth);
            // The two booleans sit between screenWidth and the two text-align ints, each as int 1
            // or 0.
            data.writeInt(keepAlive ? 1 : 0);
            data.writeInt(displayWidget ? 1 : 0);
            data.writeInt(horizontalTextAlign);
            data.writeInt(verticalTextAlign);
            this.remote.transact(11, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final void setPreferences(boolean followSystem, boolean useLightTheme, byte[] palette) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngine");
            data.writeInt(followSystem ? 1 : 0);
            data.writeInt(useLightTheme ? 1 : 0);
            data.writeByteArray(palette);
            // Unlike the other void calls this one blocks on a reply, so the caller waits and sees
            // remote exceptions through readException.
            this.remote.transact(14, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
