/*
 * Creates a plain TextView and sets its text size in the given unit, such as a TypedValue complex
 * unit.
 */
package org.telegram.messenger;

import android.content.Context;
import android.widget.TextView;

/** Makes text views of a given size. */
public final class TextViewFactory {
    private TextViewFactory() {
    }

    public static TextView create(Context context, int unit, float size) {
        TextView view = new TextView(context);
        view.setTextSize(unit, size);
        return view;
    }
}
