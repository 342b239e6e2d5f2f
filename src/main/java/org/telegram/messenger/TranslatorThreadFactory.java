package org.telegram.messenger;

import java.util.concurrent.ThreadFactory;

/**
 * Names the worker thread of an on-device translator slot.
 */
public final class TranslatorThreadFactory implements ThreadFactory {
    public final TranslateTask task;

    public TranslatorThreadFactory(TranslateTask task) {
        this.task = task;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "Translator" + (task.slot == null ? "" : task.slot.index));
        thread.setDaemon(true);
        return thread;
    }
}
