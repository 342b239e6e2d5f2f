package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/** A looping video preview. */
public class VideoPreviewView extends FrameLayout {
    public final PlayerState playerHolder = new PlayerState();

    public VideoPreviewView(Context context) {
        super(context);
    }
}
