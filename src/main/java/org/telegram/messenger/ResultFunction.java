package org.telegram.messenger;

import android.graphics.Bitmap;

/**
 * One function type in two roles; an implementer overrides the one its role uses: a value (a
 * thumbnail or a colour) from a bitmap, or a value from a plain argument (onVoid).
 */
public interface ResultFunction {
    default Object processBitmap(Bitmap bitmap) {
        return null;
    }

    default Object onVoid(Object arg) {
        return null;
    }
}
