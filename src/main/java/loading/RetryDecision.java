package loading;

/** What a loader does after an error: retry (after delayMs) or not. */
public final class RetryDecision {
    public final boolean retry;
    public final long delayMs;

    public RetryDecision(boolean retry, long delayMs) {
        this.retry = retry;
        this.delayMs = delayMs;
    }
}
