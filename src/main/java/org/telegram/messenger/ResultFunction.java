package org.telegram.messenger;

import android.graphics.Bitmap;

/** Derives a value (a thumbnail or a colour) from a bitmap. */
public interface ResultFunction {
    Object processBitmap(Bitmap bitmap);
}
