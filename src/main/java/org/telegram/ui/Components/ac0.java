package org.telegram.ui.Components;

import android.content.Context;
import android.widget.NumberPicker;

import org.telegram.ui.ActionBar.ActionBarHost;

/** A number picker (a wheel of values from min to max) in the app's colours. */
public class ac0 extends NumberPicker {
    public final ActionBarHost resourcesProvider;
    /** How many values the wheel holds, and how many rows of it show at once. */
    public int allItemsCount;
    public int itemCount;

    public ac0(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    public void setAllItemsCount(int count) {
        allItemsCount = count;
    }

    public void setItemCount(int count) {
        itemCount = count;
    }
}
