package org.telegram.ui;

import android.graphics.SurfaceTexture;

/** A surface texture shown over media during a transition; release frees it. */
public class TextureOverlay {
    public SurfaceTexture texture;
    public boolean released;

    public void release() {
        if (texture != null) {
            texture.release();
            texture = null;
        }
        released = true;
    }
}
