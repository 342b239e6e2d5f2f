package app.adapter;

/** Runs when a wave of the controller ends (kind 2): the host view is redrawn without it. */
public final class WaveAction implements Runnable {
    public final WaveController controller;
    public final int kind;

    public WaveAction(WaveController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.hostView.invalidate();
    }
}
