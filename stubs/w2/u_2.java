// Stands in for media3's MediaSourceEventListener.EventDispatcher (shrunk names): o load completed,
// q load error, t load started. The player is not here, so the events are kept in order.
package w2;

import java.io.IOException;
import java.util.ArrayList;

public class u_2 {
    public final ArrayList<Object[]> events = new ArrayList<>();

    public void o(t_2 info, int dataType, int trackType, Object format, int selectionReason, Object selectionData,
            long mediaStartTimeUs, long mediaEndTimeUs) {
        events.add(new Object[] {"completed", info, dataType});
    }

    public void q(t_2 info, int dataType, IOException error, boolean wasCanceled) {
        events.add(new Object[] {"error", info, dataType, error, wasCanceled});
    }

    public void t(t_2 info, int dataType, int trackType, Object format, int selectionReason, Object selectionData,
            long mediaStartTimeUs, long mediaEndTimeUs, int retryCount) {
        events.add(new Object[] {"started", info, dataType, retryCount});
    }
}
