package app.video;

/** Told of a video output's surface events. */
public interface LifecycleCallback {
    void onDetach();

    void onFrameDropped();

    void onFirstFrameRendered();
}
