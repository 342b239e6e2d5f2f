/*
 * Paints a vertical linear gradient over its bounds. It rebuilds the gradient from the current
 * colour and bounds each time it draws.
 */
package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** A shadow fading from its colour to transparent across its bounds; direction 2 is top to bottom, else bottom to top. */
public class ShadowDrawable extends Drawable {
    public final int direction;
    private final Paint paint = new Paint();
    /**
     * The default is black at alpha 0x1f, about 12 percent.
     */
    private int color = 0x1f000000;

    public ShadowDrawable(int direction) {
        this.direction = direction;
    }

    public void setColor(int color) {
        // Skips the redraw request when the colour is unchanged.
        if (this.color != color) {
            this.color = color;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Keeps the same RGB with alpha 0, so the gradient fades only alpha; for example,
        // 0x1f000000 becomes 0x00000000.
        int clear = color & 0x00ffffff;
        boolean down = direction == 2;
        // A new shader is made from the current bounds on every draw, so a change of bounds needs
        // no other step. CLAMP holds the end colours past the rect.
        paint.setShader(new LinearGradient(0, b.top, 0, b.bottom, down ? color : clear, down ? clear : color, Shader.TileMode.CLAMP));
        canvas.drawRect(b, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
