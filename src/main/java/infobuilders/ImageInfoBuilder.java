package infobuilders;

import app.ui.helpers.InputFormat;

/** Builds the image info record of the logs: format and size in bytes. */
public final class ImageInfoBuilder {
    public final int kind;
    public InputFormat format;
    public Integer size;

    public ImageInfoBuilder(int kind, boolean unused) {
        this.kind = kind;
    }
}
