package org.telegram.ui.Components;

/** The photo page of the attach sheet. */
public class ChatAttachAlertPhotoLayout {
    /** Whether the sheet's caption goes with the chosen media. */
    public static boolean captionForAllMedia;

    public final AttachAlert attachAlert;
    public Object placeProvider;

    public ChatAttachAlertPhotoLayout(AttachAlert attachAlert) {
        this.attachAlert = attachAlert;
    }

    public static boolean hasCaption() {
        return captionForAllMedia;
    }
}
