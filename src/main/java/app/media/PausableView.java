package app.media;

/** A view whose playback can be paused. */
public interface PausableView {
    void setPaused(boolean paused);
}
