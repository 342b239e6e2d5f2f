/*
 * Paints a filled circle holding count's digits. draw skips zero and negative counts, so callers
 * only need to set count before drawing.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import org.telegram.messenger.AndroidUtilities;

/** Draws a round counter badge centred at a point. */
public class BadgeDrawer {
    public int count;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public BadgeDrawer(int backgroundColor, int textColor) {
        backgroundPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(AndroidUtilities.dp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void draw(Canvas canvas, float centerX, float centerY) {
        if (count <= 0) {
            return;
        }
        String text = String.valueOf(count);
        // Radius is half the text width plus 5dp, but at least 9dp, so short counts keep one size
        // and long ones widen.
        float radius = Math.max(AndroidUtilities.dp(9), textPaint.measureText(text) / 2f + AndroidUtilities.dp(5));
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
        // Shifting the baseline by minus half of ascent plus descent centres the digits vertically
        // on centerY.
        canvas.drawText(text, centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
