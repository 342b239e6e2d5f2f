// Stands in for media3's MediaSessionImpl (obfuscated): o is the session's handler, t its own controller callback,
// j() whether it is released, l(controller, value) answers a controller with value.
package o4;

import android.os.Handler;
import android.os.Looper;

public class e0_2 {
    public final Handler o;
    public k1_2 t;
    public boolean released;

    public e0_2(Looper looper) {
        this.o = new Handler(looper);
    }

    public boolean j() {
        return released;
    }

    public Object l(v controller, i9.h0_2 value) {
        return value;
    }
}
