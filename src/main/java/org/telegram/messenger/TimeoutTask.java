package org.telegram.messenger;

/**
 * The on-device translation timeout: a translation still running when it fires is restarted,
 * which ends it with no result.
 */
public final class TimeoutTask implements Runnable {
    public final TranslateTask task;
    public final int kind;

    public TimeoutTask(TranslateTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.restart();
    }
}
