// Stands in for ML Kit's usage-stats logger (nothing is sent).
package telemetry;

import java.util.concurrent.Executor;

public final class StatsLogger {
    public static long logInterval = 86400000L;
    public final Executor executor = Runnable::run;
}
