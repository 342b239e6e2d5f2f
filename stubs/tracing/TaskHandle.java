// Stands in for Play services' CancellationTokenSource as ML Kit uses it.
package tracing;

import com.google.android.gms.tasks.CancellationToken;

public final class TaskHandle {
    private final Token token = new Token();

    public CancellationToken getToken() {
        return token;
    }

    public void cancel() {
        token.cancel();
    }

    static final class Token extends CancellationToken {
        void cancel() {
            cancelled = true;
        }
    }
}
