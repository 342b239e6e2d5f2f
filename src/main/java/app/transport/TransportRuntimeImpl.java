package app.transport;

import app.scheduler.TaskScheduler;
import app.work.WorkStarter;

/** The transport runtime: its clocks, scheduler and uploader; starting it starts pending work. */
public final class TransportRuntimeImpl {
    public final x2.m_2 eventClock;
    public final x2.m_2 uptimeClock;
    public final TaskScheduler scheduler;
    public final u5.e uploader;
    public final WorkStarter starter;

    public TransportRuntimeImpl(x2.m_2 eventClock, x2.m_2 uptimeClock, TaskScheduler scheduler, u5.e uploader,
            WorkStarter starter) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.starter = starter;
        starter.start();
    }
}
