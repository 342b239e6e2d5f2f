package org.telegram.messenger;

import java.io.File;

import app.multiplex.MultiplexHandler;

/** Stores an output file in the cache record, then tells the listener the output is ready. */
public final class CacheWriteTask implements Runnable {
    public final MultiplexHandler listener;
    public final long id;
    public final CacheRecord record;
    public final File file;
    public final int kind;

    public CacheWriteTask(MultiplexHandler listener, long id, CacheRecord record, File file, int kind) {
        this.listener = listener;
        this.id = id;
        this.record = record;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (record) {
            record.files.put(id, file);
        }
        listener.onOutputReady(id, file);
    }
}
