package loading;

public final class LoadScheduler {
    /** Stop loading after this error. */
    public static final RetryDecision DONT_RETRY = new RetryDecision(false, 0);

    private LoadScheduler() {
    }
}
