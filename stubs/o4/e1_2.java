// Stands in for media3 session's player-command dispatcher (obfuscated).
package o4;

import android.os.RemoteException;

public interface e1_2 {
    void l(u_2 command, int position) throws RemoteException;
}
