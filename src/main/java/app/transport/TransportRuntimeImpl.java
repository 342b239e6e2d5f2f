/*
 * Bundles the event and uptime clocks, the task scheduler, the uploader and the work starter of
 * the transport runtime, and calls the starter as soon as the object is built.
 */
package app.transport;

import app.scheduler.TaskScheduler;
import app.work.WorkStarter;

/** The transport runtime: its clocks, scheduler and uploader; starting it starts pending work. */
public final class TransportRuntimeImpl {
    public final app.clock.ClockImpl eventClock;
    public final app.clock.ClockImpl uptimeClock;
    public final TaskScheduler scheduler;
    public final app.upload.UploadManager uploader;
    public final WorkStarter starter;

    public TransportRuntimeImpl(app.clock.ClockImpl eventClock, app.clock.ClockImpl uptimeClock, TaskScheduler scheduler, app.upload.UploadManager uploader,
            WorkStarter starter) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.starter = starter;
        // start is called only after every field is assigned, so constructing the runtime is
        // itself what kicks off pending work.
        starter.start();
    }
}
