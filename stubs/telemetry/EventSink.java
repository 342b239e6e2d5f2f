// Stands in for ML Kit's firelog transport: keeps the event types it is given, sends nothing.
package telemetry;

import java.util.ArrayList;
import java.util.List;

public final class EventSink {
    public final List<EventType> events = new ArrayList<>();

    public synchronized void add(EventType type) {
        events.add(type);
    }
}
