package org.telegram.messenger;

import android.graphics.Paint;

/**
 * Emoji in text. Emoji images are drawn by the system font here, so the text needs no image spans
 * and is left as it is.
 */
public final class EmojiHelper {
    private EmojiHelper() {
    }

    public static CharSequence replaceEmoji(CharSequence text, Paint.FontMetricsInt fontMetrics, boolean createNew) {
        return text;
    }
}
