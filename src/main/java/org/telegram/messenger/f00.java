/*
 * Draws a button inside a line of text. getSize and draw both rebuild the ellipsized plain label
 * and measure it, so the width reserved in the line matches the width painted: the label width
 * plus 16dp, capped at maxWidth. The box colour comes from the shared i10 factory's palette. a and
 * b add this span's view to that factory's list and remove it again.
 */
package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import app.cyrimex.PageTextUtils;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.Theme;

/**
 * Draws a text button inside a line of text: its label in a rounded box, at most maxWidth wide.
 * a attaches the view it is shown in, b detaches it.
 */
public class f00 {
    public final i10 factory;
    public final int maxWidth;
    public final TL_iv.textButton button;
    public final boolean pressed;
    private final TextPaint textPaint;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public f00(i10 factory, int maxWidth, TL_iv.textButton button, Boolean pressed) {
        this.factory = factory;
        this.maxWidth = maxWidth;
        this.button = button;
        // A null pressed counts as not pressed.
        this.pressed = pressed != null && pressed;
        // i10.S gives 14dp text, or 12dp when the display is narrower than 320dp.
        this.textPaint = i10.S(14, 12);
    }

    public void a(View view) {
        factory.i(view);
    }

    public void b(View view) {
        factory.f(view);
    }

    private CharSequence label() {
        // Leaves 16dp for padding, 8dp on each side; e.g. maxWidth 200px at density 2 allows 168px
        // of label text.
        return TextUtils.ellipsize(PageTextUtils.getPlainText(button.text), textPaint, maxWidth - AndroidUtilities.dp(16), TextUtils.TruncateAt.END);
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // Keeps the surrounding paint's metrics, so the button leaves the line height
            // unchanged.
            paint.getFontMetricsInt(fm);
        }
        CharSequence label = label();
        return Math.min(maxWidth, (int) Math.ceil(textPaint.measureText(label, 0, label.length())) + AndroidUtilities.dp(16));
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence label = label();
        float width = Math.min(maxWidth, textPaint.measureText(label, 0, label.length()) + AndroidUtilities.dp(16));
        int color = Theme.getColor(Theme.keyButtonText, factory.resourcesProvider);
        // The fill is the text colour at 20% alpha while pressed and 10% otherwise.
        backgroundPaint.setColor(Theme.multAlpha(pressed ? 0.2f : 0.1f, color));
        rect.set(x, top, x + width, bottom);
        canvas.drawRoundRect(rect, AndroidUtilities.dp(6), AndroidUtilities.dp(6), backgroundPaint);
        textPaint.setColor(color);
        // The label sits 8dp in from the box's left edge, on the line's baseline y.
        canvas.drawText(label, 0, label.length(), x + AndroidUtilities.dp(8), y, textPaint);
    }
}
