/*
 * Declares the calls the app makes on a widget engine that lives behind a Binder, with
 * WidgetEngineProxy as the client side that marshals each call. createWidget returns a long
 * handle, and each per-widget method after it takes that handle to name the instance; shutdown and
 * setPreferences take no handle.
 */
package org.telegram.utils.twidget;

import android.os.IInterface;
import android.os.RemoteException;

public interface WidgetEngine extends IInterface {
    /**
     * The callback is how the engine reports results back; WidgetEngineProxy writes it as a strong
     * interface so the engine side gets a binder it can call.
     */
    long createWidget(byte[] widgetData, byte[] widgetPayload, float deviceScale, float canvasScale, int measuredW, byte[] chatData, byte[] theme, byte[] assets, byte[] options, boolean debug, WidgetEngineCallback callback) throws RemoteException;

    /**
     * In WidgetEngineProxy only createWidget and setPreferences wait for a reply; this and the
     * other methods are sent one-way, so their effect is not confirmed to the caller.
     */
    void destroy(long handle) throws RemoteException;

    void pause(long handle) throws RemoteException;

    void postMessage(long handle, long sender, int message, byte[] payload) throws RemoteException;

    void renderFrame(long handle, float timestampMs, boolean requestFrame, boolean flush, boolean force) throws RemoteException;

    void setCanvasScale(long handle, float canvasScale) throws RemoteException;

    void setContent(long handle, byte[] content) throws RemoteException;

    void setLayout(long handle, int width, float scale, float density, int screenWidth, boolean keepAlive, boolean displayWidget, int horizontalTextAlign, int verticalTextAlign) throws RemoteException;

    void setPayload(long handle, byte[] payload) throws RemoteException;

    void setVisible(long handle, boolean visible) throws RemoteException;

    void shutdown() throws RemoteException;

    void updateState(long handle, byte[] update) throws RemoteException;

    void setViewport(long handle, int mode, float scale, float density, int width) throws RemoteException;

    void setPreferences(boolean followSystem, boolean useLightTheme, byte[] palette) throws RemoteException;
}
