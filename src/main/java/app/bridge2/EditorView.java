package app.bridge2;

import android.view.View;

/** The editor panel: its play and next buttons, and the check that decides whether next is allowed. */
public class EditorView {
    /** Whether the edited entry may go on. */
    public interface Validator {
        boolean isValid();
    }

    public View playButton;
    public View nextButton;
    public Validator validator = () -> true;
    public int resets;

    /** Drops the panel's state for a new entry. */
    public void reset() {
        resets++;
    }
}
