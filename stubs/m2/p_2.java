// Stands in for media3's AudioRendererEventListener.EventDispatcher: b is the handler events are
// posted on (null: dropped). With no audio engine here, the events are kept in order.
package m2;

import android.os.Handler;

import java.util.ArrayList;

public class p_2 {
    public final Handler b;
    public final ArrayList<Object[]> events = new ArrayList<>();

    public p_2(Handler handler) {
        this.b = handler;
    }

    public synchronized void record(String name, Object value) {
        events.add(new Object[] {name, value});
    }
}
