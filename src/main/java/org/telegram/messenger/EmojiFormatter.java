package org.telegram.messenger;

import android.graphics.Paint;
import android.text.Spannable;

/** Emoji in text; emoji are drawn by the system font here, so nothing is replaced. */
public final class EmojiFormatter {
    private EmojiFormatter() {
    }

    public static CharSequence apply(Spannable text, Paint.FontMetricsInt fontMetrics, boolean createNew) {
        return text;
    }
}
