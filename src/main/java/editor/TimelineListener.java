/*
 * Callbacks a timeline sends to its listener as values change. Most pass a single value; a few
 * pair a value with an int index, and setVolumeGain pairs one with an enabled flag.
 */
package editor;

/** The story editor's timeline callbacks: trims, offsets, volumes, seeks and part selection. */
public interface TimelineListener {
    void setPosition(long position);

    void setRotation(float rotation);

    void onSelectionChanged(boolean selected);

    void setVolumeGain(boolean enabled, float value);

    void setEnabledState(boolean enabled);

    /**
     * The value comes before the index here and in setSegmentScale and setFrameRate, while
     * setTimestamp takes the index first.
     */
    void setLayerAlpha(float value, int index);

    void setVolume(float volume);

    void setDuration(long duration);

    void seekTo(long position, boolean seekPlayer);

    void setSpeed(float speed);

    void clearSelection();

    void setSegmentScale(float value, int index);

    void setZoom(float value);

    void setTempo(float value);

    void setPitch(float value);

    void setTimestamp(int index, long value);

    void releaseResources();

    void setCrop(float value);

    void setFrameRate(float value, int index);

    void setStartScale(float value);

    void onIndexSelected(int index);
}
