package app.callbacks;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

import app.callbacks2.FilterOption;

/** A gift list sheet with a sort button (its menu anchors there) and a filter option. */
public class GiftsSortSheet extends r2_2 {
    public final View sortButton;
    public FilterOption filterOption;

    public GiftsSortSheet(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
        sortButton = new View(context);
        containerView.addView(sortButton);
    }
}
