package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.BaseFragment;

/** Picks photos for a screen: from the gallery (through parentFragment) or the camera; the picked photos go to the callback. */
public class PhotoPicker {
    public interface Callback {
        void onPhotosPicked(ArrayList photos, boolean fromCamera);
    }

    public final BaseFragment parentFragment;
    public Callback callback;

    public PhotoPicker(BaseFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public static void onPhotosSelected(PhotoPicker picker, boolean fromCamera, ArrayList photos) {
        if (picker.callback != null && photos != null && !photos.isEmpty()) {
            picker.callback.onPhotosPicked(photos, fromCamera);
        }
    }
}
