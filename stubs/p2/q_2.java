// Stands in for media3's DrmSessionManager (obfuscated): y0 setPlayer, F2 acquireSession, p0 preacquireSession, D2 getCryptoType.
package p2;

import android.os.Looper;

public interface q_2 {
    int D2(d2.x_2 carouselItem);
    p2.g_2 F2(p2.j_2 eventDispatcher, d2.x_2 format);
    p2.l_2 p0(p2.j_2 eventDispatcher, d2.x_2 format);
    void y0(Looper looper, l2.k_2 playerId);
}
