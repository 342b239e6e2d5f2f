package app.callbacks2;

import android.app.Activity;

import app.search.MenuHolder;

/** The (empty) options menu of a stars screen: its activity, menu id and item counts. */
public class StarsMenuHolder extends MenuHolder {
    public final Activity activity;
    public final int menuId;
    public final int first;
    public final int second;

    public StarsMenuHolder(Activity activity, int menuId, int first, int second) {
        this.activity = activity;
        this.menuId = menuId;
        this.first = first;
        this.second = second;
    }
}
