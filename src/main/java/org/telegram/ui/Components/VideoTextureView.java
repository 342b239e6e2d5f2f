package org.telegram.ui.Components;

import android.content.Context;
import android.view.TextureView;

import app.bridge2.HdrInfo;
import app.pages.RenderThread;

/** The texture a video is drawn on; renderer is the thread drawing it. */
public class VideoTextureView extends TextureView {
    public int videoWidth;
    public int videoHeight;
    public RenderThread renderer;
    public HdrInfo hdrInfo;

    public VideoTextureView(Context context) {
        super(context);
    }

    public void setHDRInfo(HdrInfo info) {
        hdrInfo = info;
    }
}
