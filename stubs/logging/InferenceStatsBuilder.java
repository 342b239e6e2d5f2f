// Stands in for ML Kit's translate-inference log record builder (duration, cold start, error code).
package logging;

import app.ui.helpers.ErrorCode;

public final class InferenceStatsBuilder {
    public long durationMs;
    public boolean active;
    public ErrorCode errorCode;
}
