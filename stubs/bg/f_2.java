// Stands in for a media3 dispatcher runnable: kind 12 reports the audio session id.
package bg;

public final class f_2 implements Runnable {
    public final m2.p_2 dispatcher;
    public final int value;
    public final int kind;

    public f_2(m2.p_2 dispatcher, int value, int kind) {
        this.dispatcher = dispatcher;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        dispatcher.record("audioSessionId", value);
    }
}
