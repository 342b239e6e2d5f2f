package org.telegram.messenger;

import android.graphics.drawable.BitmapDrawable;

/** Waits for a local file's thumbnail (ThumbTask): its cache key, the parameter it asked with, the drawable. */
public interface ThumbCallback {
    void onThumbReady(String key, Object param, BitmapDrawable drawable);
}
