package org.telegram.ui.Components;

import android.view.TextureView;

/** A video view's listener of the player's surface texture: its events go to surfaceTextureListener. */
public class VideoTextureListener {
    public TextureView.SurfaceTextureListener surfaceTextureListener;

    public VideoTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        this.surfaceTextureListener = surfaceTextureListener;
    }
}
