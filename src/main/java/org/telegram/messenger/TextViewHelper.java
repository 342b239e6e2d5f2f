package org.telegram.messenger;

import android.widget.TextView;

/** Text size helpers. */
public final class TextViewHelper {
    private TextViewHelper() {
    }

    public static void setTextSize(TextView view, int unit, float size) {
        view.setTextSize(unit, size);
    }

    /** Sets the size and limits the view to between minLines and maxLines lines. */
    public static void setTextSizeWithLines(TextView view, int unit, float size, int minLines, int maxLines) {
        view.setTextSize(unit, size);
        view.setMinLines(minLines);
        view.setMaxLines(maxLines);
    }
}
