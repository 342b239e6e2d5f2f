/*
 * Builds a vertical row that stacks a title, a subtitle and a LimitPreviewView, then fills them
 * from a LimitInfo. The constructor creates and themes the views once, and bind can be called
 * again to show other data in the same views.
 */
package app.search;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.helpers.LayoutUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.Components.Premium.LimitPreviewView;

import util.DebugLog;

public final class LimitInfoRow extends LinearLayout {

    public final TextView titleView;
    public final TextView subtitleView;
    public final LimitPreviewView limitPreview;

    public LimitInfoRow(Context ctx, ActionBarHost host) {
        super(ctx);
        setOrientation(VERTICAL);
        // Keeps 6dp of horizontal padding on both sides and none at the top or bottom, so only the
        // child margins set the vertical spacing.
        setPadding(AndroidUtilities.dp(6), 0, AndroidUtilities.dp(6), 0);

        titleView = new TextView(ctx);
        DebugLog.setTextSize(titleView, TypedValue.COMPLEX_UNIT_DIP, 15);
        ThemeUtils.bindTextColor(titleView, Theme.titleColorKey, host);
        // -1 and -2 are the MATCH_PARENT width and WRAP_CONTENT height, so each child fills the
        // row's width and is as tall as its content.
        addView(titleView, LayoutUtils.newLinearParamsFull(-1, -2, 0, 0, 16, 0, 16, 0));

        subtitleView = new TextView(ctx);
        ThemeUtils.bindTextColor(subtitleView, Theme.subtitleColorKey, host);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        addView(subtitleView, LayoutUtils.newLinearParamsFull(-1, -2, 0, 0, 16, 1, 16, 0));

        limitPreview = new LimitPreviewView(0, 10, 20, ctx, host);
        addView(limitPreview, LayoutUtils.newLinearParamsFull(-1, -2, 0, 0, 0, 8, 0, 21));
    }

    /**
     * Needs a non-null info. The counts are written into the preview's own text views with
     * String.format and no explicit locale, so the digits follow the device's default locale.
     */
    public final void bind(LimitInfo info) {
        titleView.setText(info.title);
        subtitleView.setText(info.description);
        LimitPreviewView preview = limitPreview;
        preview.currentCountView.setText(String.format("%d", info.currentCount));
        preview.limitCountView.setText(String.format("%d", info.limitCount));
    }
}
