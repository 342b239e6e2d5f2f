package app.settings;

import android.app.Dialog;
import android.content.Context;

import org.telegram.ui.Components.ItemListAdapter;

/** A sheet with two rows (ids 150 and 151) that switch a mode on and off. */
public class ModeSheet extends Dialog {
    public ItemListAdapter listView;
    public boolean mode;

    public ModeSheet(Context context) {
        super(context);
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }
}
