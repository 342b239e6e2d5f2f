// Stands in for media3 session's player command (obfuscated): a runs it on the player.
package o4;

import android.os.RemoteException;

public interface u_2 {
    void a(int position, d2.b1_2 player) throws RemoteException;
}
