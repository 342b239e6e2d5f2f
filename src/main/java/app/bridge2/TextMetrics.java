package app.bridge2;

import android.text.TextPaint;

/** Text measures for views that cap their width to their text. */
public final class TextMetrics {

    private TextMetrics() {
    }

    /** The width in px the text takes on one line with the paint, rounded up. */
    public static int measureWidth(CharSequence text, TextPaint paint) {
        return text == null ? 0 : (int) Math.ceil(paint.measureText(text, 0, text.length()));
    }
}
