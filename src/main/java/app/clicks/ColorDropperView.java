package app.clicks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/** Shows a picture; lifting a finger on it reports the colour of the pixel under the finger. */
public class ColorDropperView extends View {

    public interface ColorListener {
        void onColorPicked(int color);
    }

    public final Bitmap bitmap;
    public ColorListener colorListener;

    public ColorDropperView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    public void setColorListener(ColorListener listener) {
        colorListener = listener;
    }

    /** The colour of the bitmap at the view point (x, y), clamped to the bitmap. */
    public int colorAt(float x, float y) {
        float sx = getWidth() > 0 ? x * bitmap.getWidth() / getWidth() : x;
        float sy = getHeight() > 0 ? y * bitmap.getHeight() / getHeight() : y;
        int px = Math.max(0, Math.min(bitmap.getWidth() - 1, (int) sx));
        int py = Math.max(0, Math.min(bitmap.getHeight() - 1, (int) sy));
        return bitmap.getPixel(px, py);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && colorListener != null) {
            colorListener.onColorPicked(colorAt(event.getX(), event.getY()));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!bitmap.isRecycled()) {
            canvas.save();
            canvas.scale((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.restore();
        }
    }
}
