package app.recorder;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the worker threads of a pool by kind (5 = own-ad requests, 8 = throttled tasks, 9 = test-analytics writes). */
public final class RejectionHandler implements ThreadFactory {
    public final int kind;
    private final AtomicInteger count = new AtomicInteger();

    public RejectionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, (kind == 5 ? "OwnAdRequest-" : "Worker" + kind + "-") + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
