package org.telegram.messenger;

/** A photo the user picked from the gallery: its file path (null when it has none). */
public class PickedPhoto {
    public final String path;

    public PickedPhoto(String path) {
        this.path = path;
    }
}
