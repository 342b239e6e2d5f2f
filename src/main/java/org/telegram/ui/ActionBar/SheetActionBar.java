package org.telegram.ui.ActionBar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/** The action bar at the top of a sheet: a close icon, the title, then any buttons added after it. */
public class SheetActionBar extends LinearLayout {
    public final ImageView iconView;
    public final TextView titleView;

    public SheetActionBar(Context context, ActionBarHost resourcesProvider) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        iconView.setVisibility(GONE);
        addView(iconView, new LayoutParams(AndroidUtilities.dp(48), AndroidUtilities.dp(48)));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleView.setTypeface(AndroidUtilities.bold());
        titleView.setSingleLine(true);
        titleView.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        titleView.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Shows the icon resource at the start, under the view id given (-1: none). */
    public void setIcon(int id, int iconRes) {
        iconView.setId(id);
        iconView.setImageResource(iconRes);
        iconView.setVisibility(VISIBLE);
    }
}
