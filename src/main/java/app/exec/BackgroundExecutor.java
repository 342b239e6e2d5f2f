/*
 * A process-wide executor that runs every submitted task on one daemon thread. Tasks run one at a
 * time, in the order they were submitted, so they never overlap.
 */
package app.exec;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one after another on a background thread. */
public final class BackgroundExecutor implements Executor {
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "BackgroundExecutor");
        // Daemon, so a queued or running task does not keep the JVM alive.
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
