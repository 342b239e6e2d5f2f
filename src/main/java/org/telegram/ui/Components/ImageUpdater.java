package org.telegram.ui.Components;

import android.graphics.Bitmap;

import java.io.File;

/** Sets a new profile or chat photo from a picked image: the saved file and its bitmap go to the listener. */
public class ImageUpdater {
    public interface Listener {
        void onImageReady(File file, Bitmap bitmap, boolean fromGallery);
    }

    public Listener listener;

    public void onImageReady(File file, Bitmap bitmap, boolean fromGallery) {
        if (listener != null) {
            listener.onImageReady(file, bitmap, fromGallery);
        }
    }
}
