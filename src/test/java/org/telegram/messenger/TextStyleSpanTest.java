/*
 * Applies TextStyleSpan in three styles to a TextPaint set up with a colour, that colour's alpha
 * and underlining, and checks the colour, alpha and underline each style leaves.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextStyleSpanTest {
    private static TextPaint paint(int color) {
        TextPaint paint = new TextPaint();
        paint.setColor(color);
        // Sets the alpha explicitly as well, to the colour's own alpha.
        paint.setAlpha(Color.alpha(color));
        paint.setUnderlineText(true);
        return paint;
    }

    /** Each style as text drawing applies it: colour without underline, alpha scaled, colour keeping the alpha. */
    @Test
    public void stylesColourOrFadeTheText() {
        TextPaint colour = paint(Color.BLACK);
        new TextStyleSpan(Color.RED, 1).updateDrawState(colour);
        assertEquals(Color.RED, colour.getColor());
        assertEquals(false, colour.isUnderlineText());

        TextPaint faded = paint(Color.argb(200, 0, 0, 255));
        // Style 2 scales alpha 200 by 128, giving 100, about half.
        new TextStyleSpan(128, 2).updateDrawState(faded);
        assertEquals(100, faded.getAlpha());

        TextPaint tinted = paint(Color.argb(102, 0, 0, 0));
        new TextStyleSpan(Color.GREEN, 3).updateDrawState(tinted);
        // Style 3 takes green's colour channels but keeps the paint's alpha of 102.
        assertEquals(Color.argb(102, 0, 255, 0), tinted.getColor());
    }
}
