/*
 * Draws children only inside a left-hand strip whose width is a fixed fraction of the layout's
 * width.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

public final class ClipFrameLayout extends FrameLayout {
    public final float widthFraction;

    public ClipFrameLayout(Context context, float f) {
        super(context);
        this.widthFraction = f;
    }

    @Override // android.view.ViewGroup
    public final void dispatchDraw(Canvas canvas) {
        canvas.save();
        // With widthFraction 0.5 and a width of 400 px, children draw only in x 0 to 200. The
        // background is drawn before dispatchDraw and is not clipped.
        canvas.clipRect(0.0f, 0.0f, getWidth() * this.widthFraction, getHeight());
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
