// Stands in for media3's SystemHandlerWrapper (obfuscated): a is the handler, d posts a runnable.
package g2;

import android.os.Handler;

public class h0_2 {
    public final Handler a;

    public h0_2(Handler handler) {
        this.a = handler;
    }

    public boolean d(Runnable runnable) {
        return a.post(runnable);
    }
}
