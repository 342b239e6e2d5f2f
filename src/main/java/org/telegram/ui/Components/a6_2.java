package org.telegram.ui.Components;

/** How a button's text animates when it changes: D..H switch the parts of the change that move. */
public class a6_2 {
    public boolean D = true;
    public boolean E = true;
    public boolean F = true;
    public boolean G = true;
    public boolean H = true;
    public final android.text.TextPaint paint = new android.text.TextPaint(android.graphics.Paint.ANTI_ALIAS_FLAG);
    public CharSequence text = "";
    /** How far the text is moved sideways when drawn. */
    public float offsetX;

    public void setText(CharSequence value) {
        text = value == null ? "" : value;
    }

    /** The width of the whole text, unclipped. */
    public float getFullWidth() {
        return paint.measureText(text, 0, text.length());
    }

    /** Draws the text on its baseline, centred vertically in height. */
    public void draw(android.graphics.Canvas canvas, int height) {
        android.graphics.Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, 0, text.length(), offsetX, (height - fm.ascent - fm.descent) / 2f, paint);
    }
}
