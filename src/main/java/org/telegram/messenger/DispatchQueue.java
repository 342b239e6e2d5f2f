package org.telegram.messenger;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/** A background thread with its own Looper that runs posted runnables in order. */
public class DispatchQueue extends Thread {

    private volatile Handler handler;
    /** The queue's place in the pool that owns it (QueuePool). */
    public int index;
    private final CountDownLatch ready = new CountDownLatch(1);

    public DispatchQueue(String threadName) {
        super(threadName);
        setDaemon(true);
        start();
    }

    /** The flag is whether the thread runs as a daemon. */
    public DispatchQueue(String threadName, boolean daemon) {
        super(threadName);
        setDaemon(daemon);
        start();
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper());
        ready.countDown();
        Looper.loop();
    }

    private Handler handler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    public boolean postRunnable(Runnable runnable) {
        return postRunnable(runnable, 0);
    }

    public boolean postRunnable(Runnable runnable, long delay) {
        return delay <= 0 ? handler().post(runnable) : handler().postDelayed(runnable, delay);
    }

    public void cancelRunnable(Runnable runnable) {
        handler().removeCallbacks(runnable);
    }

    public void cleanupQueue() {
        handler().removeCallbacksAndMessages(null);
    }

    public Handler getHandler() {
        return handler();
    }

    public void recycle() {
        handler().getLooper().quit();
    }
}
