package org.telegram.ui;

import org.telegram.ui.Components.CropAreaListener;

/** Hosts the crop area of the photo viewer: a rotation change of the crop is remembered for the viewer's edit state. */
public class PhotoCropHost implements CropAreaListener {
    public final PhotoViewer photoViewer;
    public boolean rotated;

    public PhotoCropHost(PhotoViewer photoViewer) {
        this.photoViewer = photoViewer;
    }

    public void onRotationChanged(boolean rotated) {
        this.rotated = rotated;
        photoViewer.cropChanged = true;
    }
}
