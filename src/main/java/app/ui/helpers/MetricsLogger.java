package app.ui.helpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Logs on-device model events of one app session. The log server is not reachable from here: the
 * stand-in keeps what would be sent, in order.
 */
public class MetricsLogger {
    /** Minimum time between two logged events of one name. */
    public static final long MIN_INTERVAL_MS = 30000;

    public final String sessionTag = UUID.randomUUID().toString();
    public final HashMap<Object, Long> lastLogTimes = new HashMap<>();
    public final List<Object[]> sent = new ArrayList<>();
    public final List<Object[]> stats = new ArrayList<>();

    public String sessionTag() {
        return sessionTag;
    }

    public boolean shouldLog(Object eventName, long now) {
        Long last = lastLogTimes.get(eventName);
        return last == null || now - last >= MIN_INTERVAL_MS;
    }

    public synchronized void send(Object event, Object eventName, String tag) {
        sent.add(new Object[] {event, eventName, tag});
    }

    public synchronized void addStats(Object statsRecord, long durationMs) {
        stats.add(new Object[] {statsRecord, durationMs});
    }
}
