package app.multiplex;

import java.util.function.BiConsumer;

/** Listener of a recording session's outputs, with the pending-file store and the cache they go to. */
public final class MultiplexHandler {
    public final Object store;
    public final Object record;
    public final BiConsumer<Long, Object> outputListener;

    public MultiplexHandler(Object store, Object record, BiConsumer<Long, Object> outputListener) {
        this.store = store;
        this.record = record;
        this.outputListener = outputListener;
    }

    public void onOutputReady(long id, Object result) {
        outputListener.accept(id, result);
    }
}
