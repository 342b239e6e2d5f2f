package app.clicks;

/** A sliding panel; position animates between its closed (0) and open (1) places. */
public class PanelView {
    public float position;
}
