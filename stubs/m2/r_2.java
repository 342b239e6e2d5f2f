// Stands in for a media3 dispatcher runnable: kind 1 reports an audio sink error.
package m2;

public final class r_2 implements Runnable {
    public final p_2 dispatcher;
    public final Exception error;
    public final int kind;

    public r_2(p_2 dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        dispatcher.record("audioSinkError", error);
    }
}
