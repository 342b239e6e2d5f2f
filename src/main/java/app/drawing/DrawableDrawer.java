package app.drawing;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** Draws drawables placed by their centre. */
public final class DrawableDrawer {

    private DrawableDrawer() {
    }

    /** Draws the drawable as a size × size square centred on (cx, cy); nothing for null. */
    public static void drawCentered(Canvas canvas, Drawable drawable, float cx, float cy, int size) {
        if (drawable == null) {
            return;
        }
        int left = Math.round(cx - size / 2f);
        int top = Math.round(cy - size / 2f);
        drawable.setBounds(left, top, left + size, top + size);
        drawable.draw(canvas);
    }
}
