package org.telegram.messenger;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

/** A video's thumbnail frame; kind 1 is a small one, 2 a screen-sized one (the platform's thumbnail kinds). */
public final class VideoFrameExtractor {

    private VideoFrameExtractor() {
    }

    public static Bitmap createThumbnail(int kind, String path) {
        try {
            return ThumbnailUtils.createVideoThumbnail(path, kind);
        } catch (Throwable e) {
            FileLog.e(e);
            return null;
        }
    }
}
