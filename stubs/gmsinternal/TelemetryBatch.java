// Stands in for Play services' TelemetryData (a batch of telemetry records).
package gmsinternal;

import java.util.List;

public final class TelemetryBatch {
    public final int version;
    public final List events;

    public TelemetryBatch(int version, List events) {
        this.version = version;
        this.events = events;
    }
}
