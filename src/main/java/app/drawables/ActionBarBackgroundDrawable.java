package app.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * An action bar's background: the normal fill, and the ones used when the bar is scrolled over
 * and in action mode (drawn is the normal one: this bar has no other states).
 */
public class ActionBarBackgroundDrawable extends Drawable {
    public final Drawable normal;
    public final Drawable scrolled;
    public final Drawable actionMode;

    public ActionBarBackgroundDrawable(Drawable normal, Drawable scrolled, Drawable actionMode) {
        this.normal = normal;
        this.scrolled = scrolled;
        this.actionMode = actionMode;
    }

    @Override
    public void draw(Canvas canvas) {
        normal.setBounds(getBounds());
        normal.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        normal.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        normal.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
