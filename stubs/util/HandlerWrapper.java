// Stands in for media3's HandlerWrapper: a Handler on a looper.
package util;

import android.os.Handler;

public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
