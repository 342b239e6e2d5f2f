/*
 * Builds a popup menu row as a frame holding one single-line, 16dip text view that is centred
 * vertically, with 18dp padding on each side. setText passes text to that view, which callers can
 * also style directly through the final field.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/** One row of a popup menu: a single line of text. */
public class MenuSubItem extends FrameLayout {
    public final TextView textView;

    public MenuSubItem(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The text view is fixed at 48dp tall and fills the row's width.
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48), Gravity.CENTER_VERTICAL));
        setPadding(AndroidUtilities.dp(18), 0, AndroidUtilities.dp(18), 0);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
