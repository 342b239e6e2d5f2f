// Stands in for a media3 dispatcher runnable: kind 6 reports skip-silence turned on or off.
package ei;

public final class e implements Runnable {
    public final int kind;
    public final m2.p_2 dispatcher;
    public final boolean enabled;

    public e(int kind, m2.p_2 dispatcher, boolean enabled) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        dispatcher.record("skipSilenceEnabled", enabled);
    }
}
