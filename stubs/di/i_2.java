// Stands in for a media3 dispatcher runnable: kind 9 reports the playout start time.
package di;

public final class i_2 implements Runnable {
    public final m2.p_2 dispatcher;
    public final long value;
    public final int kind;

    public i_2(m2.p_2 dispatcher, long value, int kind) {
        this.dispatcher = dispatcher;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        dispatcher.record("audioPlayoutStarted", value);
    }
}
