/*
 * Builds a vertical pair of a 16dp title over a 13dp value in the secondary text colour, inside
 * 21dp side and 8dp vertical padding. bind writes both texts and shows or hides the value line.
 * The value colour is read once, in the constructor, through the given provider.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** A row with a title and, under it, a value in the secondary text colour. */
public class TextValueCell extends LinearLayout {

    public final TextView titleView;
    public final TextView valueView;

    public TextValueCell(int type, Context context, ActionBarHost resourcesProvider) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(8), AndroidUtilities.dp(21), AndroidUtilities.dp(8));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        addView(titleView);
        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        valueView.setTextColor(Theme.getColor(Theme.key_secondaryText, resourcesProvider));
        addView(valueView);
    }

    /** Shows title over value; an empty value hides the value line. */
    public void bind(CharSequence value, CharSequence title, boolean animated, boolean divider) {
        titleView.setText(title);
        valueView.setText(value);
        // Setting VISIBLE as well as GONE matters when bind is called again: a value hidden by an
        // earlier empty bind comes back once it has text. A null or zero-length value collapses
        // the row to the title alone.
        valueView.setVisibility(value == null || value.length() == 0 ? GONE : VISIBLE);
    }
}
