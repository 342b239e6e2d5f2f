/*
 * Reserves room in a line of text for a custom emoji document. getSize makes the span as wide as
 * the paint's text size and, when metrics were supplied, copies them into the line's metrics. draw
 * paints nothing.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import org.telegram.tgnet.TLRPC;

/** Puts a custom emoji (a sticker document) in place of a character, sized by the line's font metrics. */
public class AnimatedEmojiSpan extends ReplacementSpan {

    public final TLRPC.Document document;
    private final Paint.FontMetricsInt fontMetrics;

    public AnimatedEmojiSpan(TLRPC.Document document, Paint.FontMetricsInt fontMetrics) {
        this.document = document;
        this.fontMetrics = fontMetrics;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Both metrics objects must be present. Otherwise the line keeps its own height and only
        // the width is given.
        if (fm != null && fontMetrics != null) {
            fm.ascent = fontMetrics.ascent;
            fm.descent = fontMetrics.descent;
            fm.top = fontMetrics.top;
            fm.bottom = fontMetrics.bottom;
        }
        // Truncated to an int, so 15.5 px text reserves 15 px.
        return (int) paint.getTextSize();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    }
}
