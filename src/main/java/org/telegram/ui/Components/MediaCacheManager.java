package org.telegram.ui.Components;

import android.content.Context;
import android.widget.TextView;

/** The schedule screen's button: its label can change with an animation. */
public class MediaCacheManager extends TextView {
    public MediaCacheManager(Context context) {
        super(context);
    }

    public void setText(CharSequence text, boolean animated) {
        setText(text);
    }
}
