package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/** A star drawn in place of a character of a price, scaled to the text. */
public class StarIconSpan extends ReplacementSpan {

    public final float scale;

    public StarIconSpan(float scale) {
        this.scale = scale;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paint.getTextSize() * scale);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float r = paint.getTextSize() * scale / 2f;
        canvas.drawCircle(x + r, (top + bottom) / 2f, r * 0.8f, paint);
    }
}
