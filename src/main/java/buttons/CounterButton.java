/*
 * Builds a rounded button whose bold label and pill-shaped count badge sit 6dp apart in one
 * horizontal row centred in the frame. The constructor fixes whether the button is filled and
 * reads the sheet accent once. setCountFilled recolours only the badge from those two values, and
 * setCount updates the badge's number and visibility.
 */
package buttons;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/**
 * A button with a text and a count badge after it; the badge hides at 0. A filled button has the
 * accent colour behind white text; a filled badge is white with the accent-coloured count.
 */
public class CounterButton extends FrameLayout {
    public final TextView textView;
    public final TextView countView;
    private final GradientDrawable background = new GradientDrawable();
    private final GradientDrawable countBackground = new GradientDrawable();
    private final int accent;
    private final boolean filled;
    public int count;

    public CounterButton(Context context, ActionBarHost resourcesProvider, boolean filled) {
        super(context);
        this.filled = filled;
        accent = Theme.getColor(Theme.keySheetAccent, resourcesProvider);
        background.setCornerRadius(AndroidUtilities.dp(8));
        // Colour 0 is fully transparent, so an unfilled button shows only its accent label over
        // whatever is behind it.
        background.setColor(filled ? accent : 0);
        setBackground(background);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTypeface(AndroidUtilities.bold());
        textView.setTextColor(filled ? 0xffffffff : accent);
        layout.addView(textView);
        countView = new TextView(context);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        countView.setTypeface(AndroidUtilities.bold());
        countView.setGravity(Gravity.CENTER);
        // A 20dp minimum width with the 20dp height and 10dp radius makes a one-digit badge a
        // circle. Longer counts widen it into a pill.
        countView.setMinWidth(AndroidUtilities.dp(20));
        countView.setPadding(AndroidUtilities.dp(5), 0, AndroidUtilities.dp(5), 0);
        countBackground.setCornerRadius(AndroidUtilities.dp(10));
        countView.setBackground(countBackground);
        countView.setVisibility(GONE);
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AndroidUtilities.dp(20));
        countParams.leftMargin = AndroidUtilities.dp(6);
        layout.addView(countView, countParams);
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The badge starts as an outline. Callers switch it to a solid badge with
        // setCountFilled(true).
        setCountFilled(false);
    }

    /** Fully round ends. */
    public void setRound() {
        // A 24dp radius gives semicircular ends for buttons up to 48dp tall.
        background.setCornerRadius(AndroidUtilities.dp(24));
    }

    public void setCountFilled(boolean countFilled) {
        // onButton is the colour that stands out on the button: white on a filled button, the
        // accent on an unfilled one. For example, filled with countFilled true gives a white
        // badge, no stroke and accent digits.
        int onButton = filled ? 0xffffffff : accent;
        countBackground.setColor(countFilled ? onButton : 0);
        // The solid badge gets a 0 stroke. The outline badge gets a 1dp ring in onButton over a
        // transparent fill.
        countBackground.setStroke(countFilled ? 0 : AndroidUtilities.dp(1), onButton);
        countView.setTextColor(countFilled ? (filled ? accent : 0xffffffff) : onButton);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setCount(int count, boolean animated) {
        this.count = count;
        countView.setText(String.valueOf(count));
        // A count of zero or less uses GONE, so the badge takes no space and the label recentres.
        // The text is still set, so it is current when the badge shows again.
        countView.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
