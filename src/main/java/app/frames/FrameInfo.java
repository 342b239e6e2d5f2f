package app.frames;

/** What is known of one cached frame: its index and when it was drawn. */
public class FrameInfo {
    public int index;
    public long time;
}
