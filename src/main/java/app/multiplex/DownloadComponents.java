package app.multiplex;

import app.logging.LogClient;
import app.ui.helpers.UsageTracker;

/** What translators and model downloads log through: the event logger and the usage telemetry. */
public final class DownloadComponents {
    public final LogClient loggingContext;
    public final UsageTracker usageReporter;

    public DownloadComponents(LogClient loggingContext, UsageTracker usageReporter) {
        this.loggingContext = loggingContext;
        this.usageReporter = usageReporter;
    }
}
