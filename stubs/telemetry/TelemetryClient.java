// Stands in for Play services' TelemetryLoggingClient. Nothing is sent: Play services is not on this device, so
// every log fails as the real client does without it.
package telemetry;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public class TelemetryClient {
    /** Batches handed to log, in order. */
    public final List<Object> logged = new ArrayList<>();

    public synchronized Task<Void> log(Object batch) {
        logged.add(batch);
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setException(new IllegalStateException("Play services telemetry is not available"));
        return source.getTask();
    }
}
