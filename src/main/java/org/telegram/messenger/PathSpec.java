package org.telegram.messenger;

/** A thumbnail path and the size it is forced to, if any. */
public final class PathSpec {
    public final String thumbPath;
    public final String forcedSize;

    public PathSpec(String thumbPath, String forcedSize) {
        this.thumbPath = thumbPath;
        this.forcedSize = forcedSize;
    }
}
