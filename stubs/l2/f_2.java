// Stands in for media3's DefaultAnalyticsCollector (obfuscated): Q is the current event time,
// V queues an event under its flag, f.d() sends the queued events.
package l2;

import android.os.SystemClock;

import java.util.ArrayList;

public class f_2 {

    /** The listener set: queued events, sent by d. */
    public static final class Listeners {
        public final ArrayList<Object[]> queued = new ArrayList<>();
        public final ArrayList<Object[]> sent = new ArrayList<>();

        public void d() {
            sent.addAll(queued);
            queued.clear();
        }
    }

    public final Listeners f = new Listeners();

    public a_2 Q() {
        return new a_2(SystemClock.elapsedRealtime());
    }

    public void V(a_2 eventTime, int eventFlag, d event) {
        f.queued.add(new Object[]{eventTime, eventFlag, event});
    }
}
