package app.bridge2;

/** The record button row of the camera. */
public class RecordControls {
    public int resets;

    /** Back to the idle state. */
    public void reset(boolean animated) {
        resets++;
    }
}
