package org.telegram.ui.Components;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** A quote in text; restyling a range leaves it in place. */
public class oh0 extends CharacterStyle {

    @Override
    public void updateDrawState(TextPaint tp) {
    }
}
