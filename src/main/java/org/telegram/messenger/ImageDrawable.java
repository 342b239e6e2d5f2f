/*
 * Wraps a Bitmap in a BitmapDrawable without adding behaviour.
 */
package org.telegram.messenger;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class ImageDrawable extends BitmapDrawable {

    public ImageDrawable(Bitmap bitmap) {
        super(bitmap);
    }

}
