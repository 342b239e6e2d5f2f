package org.telegram.ui.ActionBar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/** The bar at the top of a screen: its title over the header colour. */
public class ActionBar extends FrameLayout {

    private final TextView titleTextView;

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor(Theme.keyHeaderBackground));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Theme.getColor(Theme.keyHeaderText));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleTextView.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
    }

    public static int getCurrentActionBarHeight() {
        return AndroidUtilities.dp(56);
    }

    public void setTitle(CharSequence value) {
        titleTextView.setText(value);
    }

    public CharSequence getTitle() {
        return titleTextView.getText();
    }
}
