package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/** The crop frame drawn over a photo, and the host told of its changes. */
public class CropAreaView extends View {
    /** The frame's geometry; with the aspect locked, resizing keeps its ratio. */
    public static class CropFrame {
        public boolean aspectLocked;

        public void setAspectLock(boolean locked) {
            aspectLocked = locked;
        }
    }

    public final CropFrame cropView = new CropFrame();
    public CropAreaListener listener;

    public CropAreaView(Context context) {
        super(context);
    }
}
