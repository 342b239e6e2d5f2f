package app.pages;

/** Told when a slide transition ends: the final progress (0 closed) and the transition's state. */
public interface AttachListenerHost {
    void onTransitionEnd(float progress, int state);
}
