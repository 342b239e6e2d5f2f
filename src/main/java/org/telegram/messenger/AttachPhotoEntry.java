package org.telegram.messenger;

/** A photo of the device gallery shown in the attach sheet. */
public class AttachPhotoEntry {
    public final int imageId;
    public final String path;

    public AttachPhotoEntry(int imageId, String path) {
        this.imageId = imageId;
        this.path = path;
    }
}
