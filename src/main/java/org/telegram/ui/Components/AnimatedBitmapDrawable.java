package org.telegram.ui.Components;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/** An animated picture drawn from its current frame bitmap; only a cacheable one is shared through the image cache. */
public class AnimatedBitmapDrawable extends BitmapDrawable {
    public boolean cacheable = true;
    public boolean recycled;

    public AnimatedBitmapDrawable(Resources resources, Bitmap frame) {
        super(resources, frame);
    }

    /** Frees the frame; the drawable draws nothing after this. */
    public void recycle() {
        recycled = true;
        Bitmap bitmap = getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (recycled) {
            return;
        }
        super.draw(canvas);
    }
}
