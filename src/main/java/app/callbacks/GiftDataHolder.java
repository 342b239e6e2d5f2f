package app.callbacks;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.view.View;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.EmojiDrawable;

/**
 * The picture of a gift's document for one account (an EmojiDrawable), drawn in the views it is attached
 * to (a() attaches, n() detaches); until the document's animation is loaded it shows a round placeholder.
 */
public class GiftDataHolder extends EmojiDrawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GiftDataHolder(int cacheType, int account, TLRPC.Document document) {
        super(account, cacheType, document);
        paint.setColor(0x33ffffff);
    }

    public void a(View view) {
        addView(view);
    }

    public void n(View view) {
        removeView(view);
    }

    @Override
    public void draw(Canvas canvas) {
        android.graphics.Rect bounds = getBounds();
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
        super.draw(canvas);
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
