/*
 * A 14dp text view coloured with the theme's secondary text colour, looked up through the given
 * provider once, at construction.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** A small grey text explaining the rows around it. */
public class DescriptionCell extends TextView {
    public DescriptionCell(Context context, ActionBarHost resourcesProvider) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        setTextColor(Theme.getColor(Theme.key_secondaryText, resourcesProvider));
        // The same 22dp inset on both sides, with 4dp above and 8dp below, so the gap under the
        // text is twice the gap over it.
        int padding = AndroidUtilities.dp(22);
        setPadding(padding, AndroidUtilities.dp(4), padding, AndroidUtilities.dp(8));
    }
}
