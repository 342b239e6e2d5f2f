package org.telegram.ui.Components;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** A custom emoji in text; restyling a range leaves it in place. */
public class j5_2 extends CharacterStyle {
    public final long documentId;

    public j5_2(long documentId) {
        this.documentId = documentId;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
    }
}
