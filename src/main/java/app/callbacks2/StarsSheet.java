package app.callbacks2;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

/** A stars sheet whose amount text is set from outside. */
public class StarsSheet extends r2_2 {

    public StarsSheet(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
    }
}
