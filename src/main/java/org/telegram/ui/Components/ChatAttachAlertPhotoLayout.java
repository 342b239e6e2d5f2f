package org.telegram.ui.Components;

/** The photo page of the attach sheet. */
public class ChatAttachAlertPhotoLayout {
    /** Whether the sheet's caption goes with the chosen media. */
    public static boolean captionForAllMedia;

    public final AttachAlert attachAlert;
    public Object placeProvider;
    /** The picked items by key, and the keys in the order they were picked. */
    public final java.util.HashMap<Object, Object> selectedPhotos = new java.util.HashMap<>();
    public final java.util.ArrayList<Object> selectedPhotosOrder = new java.util.ArrayList<>();

    public java.util.HashMap<Object, Object> getSelectedPhotos() {
        return selectedPhotos;
    }

    public java.util.ArrayList<Object> getSelectedPhotosOrder() {
        return selectedPhotosOrder;
    }

    public final AttachAlert parentAlert;
    /** 1 while the page picks photos, 0 while it browses; cameraMode while the camera fills the page. */
    public int pickMode;
    public boolean cameraMode;
    public final PhotoAttachAdapter adapter = new PhotoAttachAdapter();

    public ChatAttachAlertPhotoLayout(AttachAlert attachAlert) {
        this.attachAlert = attachAlert;
        this.parentAlert = attachAlert;
    }

    /** The price in stars of the paid media being sent; 0 for free media. */
    public long starsPrice;

    public long getStarsPrice() {
        return starsPrice;
    }

    public static boolean hasCaption() {
        return captionForAllMedia;
    }
}
