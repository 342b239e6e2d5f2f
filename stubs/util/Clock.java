// Stands in for media3's Clock: the time source and the handler factory of the player.
package util;

import android.os.Handler;
import android.os.Looper;

public interface Clock {
    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);
}
