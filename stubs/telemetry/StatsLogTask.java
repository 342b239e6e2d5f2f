// Stands in for ML Kit's usage-stats log task: completes its source at once (nothing is sent).
package telemetry;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Date;

public final class StatsLogTask implements Runnable {
    public final StatsLogger logger;
    public final Date date;
    public final long interval;
    public final Object timer;
    public final TaskCompletionSource source;

    public StatsLogTask(StatsLogger logger, Date date, long interval, Object timer, TaskCompletionSource source) {
        this.logger = logger;
        this.date = date;
        this.interval = interval;
        this.timer = timer;
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetResult(null);
    }
}
