// Stands in for ML Kit's translate usage-stats holder.
package engine;

import telemetry.StatsLogger;

public final class ModelStatsHolder {
    public final StatsLogger statsLogger = new StatsLogger();
}
