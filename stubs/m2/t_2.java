// Stands in for a media3 dispatcher runnable: kind 0 reports an audio track initialised, 1 released.
package m2;

public final class t_2 implements Runnable {
    public final p_2 dispatcher;
    public final r0_2 config;
    public final int kind;

    public t_2(p_2 dispatcher, r0_2 config, int kind) {
        this.dispatcher = dispatcher;
        this.config = config;
        this.kind = kind;
    }

    @Override
    public void run() {
        dispatcher.record(kind == 0 ? "audioTrackInitialized" : "audioTrackReleased", config);
    }
}
