// Stands in for media3 session's MediaSession.ControllerInfo (a connected controller), under the
// app's name. It keeps the results the session sends to it.
package app.chat.tasks;

import java.util.ArrayList;

public class ClientInfo {
    public final int version;
    public final ArrayList<Object> received = new ArrayList<>();

    public ClientInfo(int version) {
        this.version = version;
    }
}
