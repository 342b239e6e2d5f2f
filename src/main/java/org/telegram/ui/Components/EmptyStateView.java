package org.telegram.ui.Components;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** A centred message shown in place of an empty list: a bold title over a grey subtitle. */
public class EmptyStateView extends LinearLayout {
    public final TextView title;
    public final TextView subtitle;
    /** The view shown while the list loads (may be null); type picks the look (16 = a list page). */
    public final View progressView;
    public final int type;

    public EmptyStateView(Context context, View progressView, int type, ActionBarHost resourcesProvider) {
        super(context);
        this.progressView = progressView;
        this.type = type;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(AndroidUtilities.dp(32), 0, AndroidUtilities.dp(32), 0);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        title.setTypeface(AndroidUtilities.bold());
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        subtitle = new TextView(context);
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        subtitle.setGravity(Gravity.CENTER);
        subtitle.setTextColor(Theme.getColor(Theme.key_secondaryText, resourcesProvider));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
        params.topMargin = AndroidUtilities.dp(8);
        addView(subtitle, params);
    }

    /** Whether changes of the children's size or visibility animate. */
    public void setAnimateLayoutChange(boolean animate) {
        setLayoutTransition(animate ? new LayoutTransition() : null);
    }
}
