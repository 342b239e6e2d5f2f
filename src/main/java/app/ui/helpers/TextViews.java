package app.ui.helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** Makes the text views of sheets. */
public final class TextViews {

    private TextViews() {
    }

    /** A text view of sizeDp in the theme colour colorKey, bold when asked. */
    public static TextView newTextView(Context context, float sizeDp, int colorKey, boolean bold, ActionBarHost resourcesProvider) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        view.setTextColor(Theme.getColor(colorKey, resourcesProvider));
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return view;
    }
}
