// Stands in for ML Kit's translate-inference log record.
package logging;

import app.ui.helpers.ErrorCode;

/**
 * A snapshot of a builder's three fields.
 */
public final class InferenceStats {
    public final long durationMs;
    public final boolean coldStart;
    public final ErrorCode errorCode;

    public InferenceStats(InferenceStatsBuilder builder) {
        this.durationMs = builder.durationMs;
        this.coldStart = builder.active;
        this.errorCode = builder.errorCode;
    }
}
