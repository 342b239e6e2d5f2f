/*
 * Builds an option row with a radio button at the start and a 16dp text beside it. The initial
 * checked state comes from the constructor and later changes from a(checked). isChecked reads the
 * radio's state back. The text colour is the theme's G6, looked up once through the given
 * provider.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** A radio option row: its text, and a radio mark that a(checked) sets. */
public class k6_2 extends FrameLayout {
    public final TextView textView;
    public final RadioButton radio;

    public k6_2(Context context, CharSequence text, boolean checked, ActionBarHost resourcesProvider) {
        super(context);
        radio = new RadioButton(context);
        // The radio is neither clickable nor focusable, so taps and focus do not change it. Its
        // state moves only through the constructor and a(checked).
        radio.setClickable(false);
        radio.setFocusable(false);
        radio.setChecked(checked);
        // The radio gets a fixed 48dp square at the start, vertically centred.
        addView(radio, new LayoutParams(AndroidUtilities.dp(48), AndroidUtilities.dp(48), Gravity.START | Gravity.CENTER_VERTICAL));
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Theme.getColor(Theme.G6, resourcesProvider));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
        // The 56dp margin places the text past the 48dp radio, with an 8dp gap between them.
        params.leftMargin = AndroidUtilities.dp(56);
        addView(textView, params);
        // The row is at least 50dp tall, even when the text is short.
        setMinimumHeight(AndroidUtilities.dp(50));
    }

    public boolean isChecked() {
        return radio.isChecked();
    }

    public void a(boolean checked) {
        radio.setChecked(checked);
    }
}
