package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** A table of rows, each a label on the left and a value on the right (e.g. a gift's price schedule). */
public class LabelValueTable extends LinearLayout {

    private final ActionBarHost resourcesProvider;

    public LabelValueTable(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        setOrientation(VERTICAL);
    }

    /** Adds a row; onClick (if any) runs when the value is tapped, and the row is tagged with tag. */
    public LinearLayout addRow(CharSequence label, CharSequence value, Runnable onClick, Object tag) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setTag(tag);
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        labelView.setTextColor(Theme.getColor(Theme.key_secondaryText, resourcesProvider));
        row.addView(labelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView valueView = new TextView(getContext());
        valueView.setText(value);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        valueView.setGravity(Gravity.END);
        valueView.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        if (onClick != null) {
            valueView.setOnClickListener(v -> onClick.run());
        }
        row.addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(8), AndroidUtilities.dp(12), AndroidUtilities.dp(8));
        addView(row);
        return row;
    }
}
