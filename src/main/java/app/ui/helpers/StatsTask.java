package app.ui.helpers;

/** Adds one detection's statistics to the logger off the caller's thread. */
public final class StatsTask implements Runnable {
    public final MetricsLogger logger;
    public final DetectStats stats;
    public final long durationMs;

    public StatsTask(MetricsLogger logger, DetectStats stats, long durationMs) {
        this.logger = logger;
        this.stats = stats;
        this.durationMs = durationMs;
    }

    @Override
    public void run() {
        logger.addStats(stats, durationMs);
    }
}
