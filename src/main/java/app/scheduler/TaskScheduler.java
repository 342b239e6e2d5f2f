package app.scheduler;

import java.util.concurrent.Executor;

/** Schedules the upload of transport events on an executor. */
public final class TaskScheduler {
    public final Executor executor;

    public TaskScheduler(Executor executor) {
        this.executor = executor;
    }
}
