package app.renderer;

/** Told when a renderer needs to be woken to render again. */
public interface WakeupListener {
    void onWakeup();
}
