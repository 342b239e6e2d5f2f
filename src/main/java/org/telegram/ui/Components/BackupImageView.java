/*
 * Draws whatever drawable its ImageReceiver holds, stretched over the whole view. setImageDrawable
 * hands a drawable to that receiver and invalidates, so the next onDraw asks the receiver for it
 * again.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.ImageReceiver;

/** A view that draws the image of its ImageReceiver. */
public class BackupImageView extends View {

    private final ImageReceiver imageReceiver = new ImageReceiver();

    public BackupImageView(Context context) {
        super(context);
    }

    public ImageReceiver getImageReceiver() {
        return imageReceiver;
    }

    public void setImageDrawable(Drawable drawable) {
        imageReceiver.setImageBitmap(drawable);
        // Without this the view would keep showing its old frame until something else forces a
        // redraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = imageReceiver.getDrawable();
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
    }
}
