/*
 * Immutable logged inference record whose fields are copied one for one from a LazyProvider
 * builder; the two readiness flags are boxed, so they stay null when the builder left them unset.
 */
package app.ui.helpers;

/** Logged inference record. */
public final class InferenceInfo {
    public final long durationMs;
    public final ErrorCode errorCode;
    public final boolean coldStart;
    public final Boolean inputReady;
    public final Boolean modelReady;

    public InferenceInfo(LazyProvider builder) {
        this.durationMs = builder.durationMs;
        this.errorCode = builder.errorCode;
        this.coldStart = builder.coldStart;
        this.inputReady = builder.inputReady;
        this.modelReady = builder.modelReady;
    }
}
