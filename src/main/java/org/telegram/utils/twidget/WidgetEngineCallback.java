/*
 * Binder interface the engine process calls on a widget's host. It has twelve methods.
 * computeVertices, measureText and requestImage return values to the engine; the rest only notify.
 * WidgetEngineCallbackStub maps transaction codes 1 to 12 onto them in the order they are declared
 * here.
 */
package org.telegram.utils.twidget;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Calls from a widget engine back to its host, one per transaction code of
 * "org.telegram.utils.twidget.IWidgetEngineCallback" (see WidgetEngineCallbackProxy).
 */
public interface WidgetEngineCallback extends IInterface {
    /**
     * Code 1; the returned float array goes back to the engine in the reply.
     */
    float[] computeVertices(int laneCount, byte[] vertices, float canvasScale, int widgetWidth, boolean virtualChatSelected, byte[] chatData) throws RemoteException;

    float measureText(int fontKey, byte[] text) throws RemoteException;

    void onError(int message) throws RemoteException;

    void onBitmap(int sourceKey, Bitmap bitmap) throws RemoteException;

    void onStateChanged(byte[] state) throws RemoteException;

    /**
     * Code 6; the arguments are read in exactly this order, and WidgetEngine2 uses payload and
     * imageWidth.
     */
    void onFrame(byte[] payload, byte[] metadata, double imageDirtyX, int imageDirtyY, int imageWidth, float align, float layoutWidth, int layoutHeight, int minLines) throws RemoteException;

    /**
     * Arguments go by position; WidgetEngine2 treats the first as a request id and the third as
     * the query data.
     */
    void onEvent(int actionX, int type, byte[] actionY) throws RemoteException;

    void onSave(byte[] include) throws RemoteException;

    void onDataReady(int kind, byte[] returnsPayload) throws RemoteException;

    void onFlush(int index, int layoutY, int renderedWidth, int[] renderedHeight) throws RemoteException;

    /**
     * Code 11; a null result is written back as a null array.
     */
    byte[] requestImage(int actionType, int imageWidthPx, int layoutReflow, int imageHeightPx, int interpolation) throws RemoteException;

    void onClosed(int closeMode) throws RemoteException;
}
