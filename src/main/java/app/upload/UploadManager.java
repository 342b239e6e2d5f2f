/*
 * Holds the uploader's collaborators in final fields that the constructor sets once: context,
 * backend registry, event store, work scheduler, executor, guard, two clocks and a client health
 * metrics store.
 */
package app.upload;

import android.content.Context;

import java.util.concurrent.Executor;

/** The transport's uploader: holds what its factory hands it. */
public class UploadManager {
    public final Context context;
    public final p5.d backendRegistry;
    public final v5.d eventStore;
    public final Object workScheduler;
    public final Executor executor;
    public final w5.c_2 guard;
    public final app.clock.ClockImpl clock;
    /**
     * clock and uptimeClock share one type, so swapping those two constructor arguments still
     * compiles.
     */
    public final app.clock.ClockImpl uptimeClock;
    public final v5.c_2 clientHealthMetricsStore;

    public UploadManager(Context context, p5.d backendRegistry, v5.d eventStore, Object workScheduler, Executor executor,
             w5.c_2 guard, app.clock.ClockImpl clock, app.clock.ClockImpl uptimeClock, v5.c_2 clientHealthMetricsStore) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }
}
