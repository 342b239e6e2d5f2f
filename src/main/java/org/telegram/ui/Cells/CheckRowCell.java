/*
 * Builds a row holding a 16dp title and a check box. A tap anywhere on the row flips the box
 * through the row's own click listener. setTextAndCheck sets both at once without going through
 * that listener.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;

/** A row with a title and a check box; tapping the row toggles the box. */
public class CheckRowCell extends FrameLayout {

    public final TextView textView;
    public final CheckBox checkBox;

    public CheckRowCell(int type, Context context, ActionBarHost resourcesProvider, boolean dialog) {
        super(context);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(50), Gravity.START));
        // The start padding is the type value in dp, so type acts as the text's indent. For
        // example, type 21 gives 21dp. The 60dp end padding keeps the text clear of the box on the
        // end side.
        textView.setPadding(AndroidUtilities.dp(type), 0, AndroidUtilities.dp(60), 0);
        checkBox = new CheckBox(context);
        // Because the box is not clickable, a touch on it falls through to the row, and the row's
        // listener below is the single place that toggles it.
        checkBox.setClickable(false);
        addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // The box flips on each tap: checked goes to unchecked and back.
        setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));
    }

    public void setTextAndCheck(CharSequence text, boolean checked, boolean divider) {
        textView.setText(text);
        checkBox.setChecked(checked);
    }
}
