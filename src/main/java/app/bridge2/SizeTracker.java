package app.bridge2;

/** Waits for a video's size while active, and reports it once known. */
public final class SizeTracker {
    public boolean active;
    public boolean hasSize;
    public int width;
    public int height;
    public SizeListener callback;
}
