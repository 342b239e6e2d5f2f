package app.frames;

import app.pages.DataPair;

/**
 * The shared frame cache: {@link #cache} pairs a {@code FrameInfo[]} (first) with a {@code Bitmap[]} (second),
 * {@link #size} slots of each; null once freed.
 */
public final class FrameCache {
    public static volatile DataPair cache;
    public static int size;
}
