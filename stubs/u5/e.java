// Stand-in for Firebase datatransport's Uploader: holds what its factory hands it.
package u5;

import android.content.Context;

import java.util.concurrent.Executor;

public final class e {
    public final Context context;
    public final p5.d backendRegistry;
    public final v5.d eventStore;
    public final Object workScheduler;
    public final Executor executor;
    public final w5.c_2 guard;
    public final x2.m_2 clock;
    public final x2.m_2 uptimeClock;
    public final v5.c_2 clientHealthMetricsStore;

    public e(Context context, p5.d backendRegistry, v5.d eventStore, Object workScheduler, Executor executor,
             w5.c_2 guard, x2.m_2 clock, x2.m_2 uptimeClock, v5.c_2 clientHealthMetricsStore) {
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
