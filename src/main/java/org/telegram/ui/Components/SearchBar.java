package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

import widgets.SearchEditText;

/** A rounded search field: editText on a light background. */
public class SearchBar extends FrameLayout {
    public final SearchEditText editText;

    public SearchBar(Context context, ActionBarHost resourcesProvider) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(AndroidUtilities.dp(20));
        background.setColor(Theme.getColor(Theme.keyDividerBackground, resourcesProvider));
        setBackground(background);
        editText = new SearchEditText(context);
        editText.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        editText.setHintTextColor(Theme.getColor(Theme.key_secondaryText, resourcesProvider));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        params.leftMargin = params.rightMargin = AndroidUtilities.dp(16);
        addView(editText, params);
    }
}
