package org.telegram.messenger;

/** A preview whose image loads apart from it; ready once the image is set or cleared. */
public class PreviewHolder {
    public boolean imageReady;

    public void setImageReady(boolean ready) {
        imageReady = ready;
    }
}
