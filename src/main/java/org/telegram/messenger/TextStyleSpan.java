/*
 * Styles spanned text by styleType. Types 0 and 1 drop the underline and use value as the color,
 * and type 0 also switches the typeface. Type 2 scales the paint alpha by value out of 255, and
 * any other type uses value as the color with the paint's current alpha folded in.
 */
package org.telegram.messenger;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import org.telegram.ui.ActionBar.Theme;

public final class TextStyleSpan extends CharacterStyle {
    public final int styleType;
    public int value;

    /**
     * This constructor and the no-argument one both give type 2 with value 0, which scales the
     * text alpha to 0.
     */
    public TextStyleSpan(boolean unused) {
        this.styleType = 2;
    }

    public TextStyleSpan(int value, int styleType) {
        this.styleType = styleType;
        this.value = value;
    }

    public TextStyleSpan(int value, int styleType, boolean unused) {
        this.styleType = styleType;
        this.value = value;
    }

    public TextStyleSpan() {
        this.styleType = 2;
        this.value = 0;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        switch (styleType) {
            case 0: {
                textPaint.setUnderlineText(false);
                textPaint.setTypeface(AndroidUtilities.getTypeface());
                textPaint.setColor(value);
                break;
            }
            case 1: {
                textPaint.setUnderlineText(false);
                textPaint.setColor(value);
                break;
            }
            case 2: {
                int alpha = textPaint.getAlpha();
                // A value of 128 with paint alpha 200 gives (128 / 255) * 200 = 100.4, truncated
                // to 100.
                textPaint.setAlpha((int) (((float) value / 255.0f) * alpha));
                break;
            }
            default: {
                int color = value;
                // The paint alpha becomes a fraction, so 255 gives 1.0, and it is passed to
                // multAlpha with value as the color.
                textPaint.setColor(Theme.multAlpha(((float) textPaint.getAlpha()) / 255.0f, color));
                break;
            }
        }
    }
}
