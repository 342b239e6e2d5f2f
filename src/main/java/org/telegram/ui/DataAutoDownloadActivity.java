package org.telegram.ui;

/** The auto-download settings screen's size kinds: per media type, which size the video slider sets. */
public final class DataAutoDownloadActivity {
    /** Media types. */
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_FILE = 2;

    private DataAutoDownloadActivity() {
    }

    /** The size kind that belongs to videos for this media type (the type itself for video). */
    public static int videoSizeKind(int mediaType) {
        return TYPE_VIDEO;
    }
}
