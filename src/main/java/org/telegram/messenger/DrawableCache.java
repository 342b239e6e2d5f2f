package org.telegram.messenger;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

/** Loaded drawables by key, least recently used dropped first; bitmaps count by their bytes, others as 1. */
public class DrawableCache extends LruCache<String, Drawable> {

    public DrawableCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Drawable value) {
        if (value instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) value).getBitmap();
            if (bitmap != null) {
                return bitmap.getByteCount();
            }
        }
        return 1;
    }
}
