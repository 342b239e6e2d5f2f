package app.ui.helpers;

import infobuilders.ImageInfoBuilder;

/** Logged image info: format and size in bytes. */
public final class MediaCacheEntry {
    public final InputFormat format;
    public final Integer size;

    public MediaCacheEntry(ImageInfoBuilder builder) {
        this.format = builder.format;
        this.size = builder.size;
    }
}
