// Stands in for media3's Loader.LoadErrorAction: a type (0 retry, 1 retry and reset count, 2 don't
// retry, 3 don't retry and fail) and a retry delay; a() is isRetry.
package a3;

public class i_2 {
    public final int type;
    public final long retryDelayMs;

    public i_2(int type, long retryDelayMs, boolean unused) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
    }

    public boolean a() {
        return type == 0 || type == 1;
    }
}
