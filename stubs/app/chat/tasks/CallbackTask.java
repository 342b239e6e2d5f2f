// Stands in for media3 session's RemoteControllerTask, under the app's name.
package app.chat.tasks;

import android.os.RemoteException;

public interface CallbackTask {
    void sendTo(ControllerCallback callback, int sequence) throws RemoteException;
}
