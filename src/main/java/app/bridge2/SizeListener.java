package app.bridge2;

/** Told a video's size once it is known. */
public interface SizeListener {
    void onSizeChanged(int width, int height);
}
