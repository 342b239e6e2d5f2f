package effects;

/** Hears a wave being dragged to a point. */
public interface WaveListener {
    void onDragUpdate(Wave wave, float x, float y);
}
