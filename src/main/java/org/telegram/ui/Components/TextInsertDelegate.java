package org.telegram.ui.Components;

import android.graphics.Paint;

/** Inserts text into an input field. */
public interface TextInsertDelegate {
    void replaceText(int start, int lengthOld, CharSequence modification, boolean inputPanel);

    Paint.FontMetricsInt getFontMetrics();
}
