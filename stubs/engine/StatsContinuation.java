// Stands in for ML Kit's usage-stats continuation (nothing is sent).
package engine;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import telemetry.StatsLogger;

/**
 * Its then returns null, so chaining it with onSuccessTask makes the Tasks library fail the
 * chained task with a NullPointerException.
 */
public final class StatsContinuation implements SuccessContinuation<Object, Object> {
    public final StatsLogger logger;
    public final int kind;

    public StatsContinuation(StatsLogger logger, int kind) {
        this.logger = logger;
        this.kind = kind;
    }

    @Override
    public Task<Object> then(Object result) {
        return null;
    }
}
