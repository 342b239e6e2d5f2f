package editor;

/** Told when a toggle changes, with its value. */
public interface ToggleListener {
    void onToggle(boolean on, float value);
}
