package app.attach;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import org.telegram.ui.ActionBar.Theme;

/**
 * Fades the content under it into the page colour at the bottom: solid from the bottom edge up to
 * fadeZoneBottom, then a gradient of fadeHeightBottom to transparent above it.
 */
public class FadeView extends View {
    private final Paint paint = new Paint();
    public int colorKey = Theme.keyWindowBackground;
    public int fadeZoneBottom;
    public int fadeHeightBottom;

    public FadeView(Context context) {
        super(context);
    }

    public void setupColorKey(int key) {
        colorKey = key;
        invalidate();
    }

    public void setFadeZoneBottom(int px) {
        fadeZoneBottom = px;
        invalidate();
    }

    public void setFadeHeightBottom(int px) {
        fadeHeightBottom = px;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = Theme.getColor(colorKey);
        int solidTop = getHeight() - fadeZoneBottom;
        int fadeTop = solidTop - fadeHeightBottom;
        paint.setShader(new LinearGradient(0, fadeTop, 0, solidTop, color & 0x00ffffff, color, Shader.TileMode.CLAMP));
        canvas.drawRect(0, fadeTop, getWidth(), solidTop, paint);
        paint.setShader(null);
        paint.setColor(color);
        canvas.drawRect(0, solidTop, getWidth(), getHeight(), paint);
    }
}
