// Stands in for media3 session's MediaSession.ControllerCb, under the app's name.
package app.chat.tasks;

import android.os.RemoteException;

public interface ControllerCallback {
    void onResult(int sequence, ServiceStub session, boolean silent, boolean retry, int controllerVersion)
            throws RemoteException;
}
