/*
 * Builds a header row with a bold 14dp text at the start and a 14dp action text at the end, both
 * vertically centred. setTextAndAction fills both texts and hooks the click handler onto the
 * action view alone. Colours come from the provider once, in the constructor, so a later theme
 * change does not reach this row on its own.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** A section header row: its text on the start side and a tappable action on the end side; padding is in dp. */
public class HeaderActionCell extends FrameLayout {
    public final TextView textView;
    public final TextView actionView;

    public HeaderActionCell(int padding, Context context, ActionBarHost resourcesProvider) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTypeface(AndroidUtilities.bold());
        textView.setTextColor(Theme.getColor(Theme.key_secondaryText, resourcesProvider));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        actionView = new TextView(context);
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The action uses the button text colour, unlike the title's secondary colour, which sets
        // it apart as the tappable part.
        actionView.setTextColor(Theme.getColor(Theme.keyButtonText, resourcesProvider));
        addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // The same dp padding is applied on the start and end sides, so the title and the action
        // sit equally far from the edges. For example, padding 16 insets both by 16dp.
        setPadding(AndroidUtilities.dp(padding), 0, AndroidUtilities.dp(padding), 0);
    }

    public void setTextAndAction(CharSequence text, CharSequence action, View.OnClickListener onAction) {
        textView.setText(text);
        actionView.setText(action);
        // Only the action view gets the listener, so taps elsewhere on the row don't trigger it.
        // Each call replaces the previous listener.
        actionView.setOnClickListener(onAction);
    }
}
