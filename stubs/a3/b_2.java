// Stands in for a media3 dispatcher runnable: kind 1 reports an audio underrun.
package a3;

public final class b_2 implements Runnable {
    public final m2.p_2 dispatcher;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedMs;
    public final int kind;

    public b_2(m2.p_2 dispatcher, int bufferSize, long bufferSizeMs, long elapsedMs, int kind) {
        this.dispatcher = dispatcher;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedMs = elapsedMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind is never read here: every instance records an underrun.
        dispatcher.record("audioUnderrun", new long[] {bufferSize, bufferSizeMs, elapsedMs});
    }
}
