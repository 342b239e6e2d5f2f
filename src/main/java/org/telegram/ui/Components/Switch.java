package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** An on/off switch drawn in theme colours. */
public class Switch extends View {
    public final ActionBarHost resourcesProvider;
    public boolean checked;
    public int trackColorKey;
    public int trackCheckedColorKey;
    public int thumbColorKey;
    public int thumbCheckedColorKey;

    public Switch(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    public void setColors(int track, int trackChecked, int thumb, int thumbChecked) {
        trackColorKey = track;
        trackCheckedColorKey = trackChecked;
        thumbColorKey = thumb;
        thumbCheckedColorKey = thumbChecked;
        invalidate();
    }

    public void setChecked(boolean checked, boolean animated) {
        this.checked = checked;
        invalidate();
    }

    public int getTrackColor() {
        return Theme.getColor(checked ? trackCheckedColorKey : trackColorKey, resourcesProvider);
    }
}
