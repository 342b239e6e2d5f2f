package app.callbacks;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

/** The sheet that asks which pinned gift a new one replaces when every pin slot is taken. */
public class PinnedGiftSheet extends r2_2 {
    /** The id of the pinned gift chosen to be replaced; 0 while none is chosen. */
    public long replacedGiftId;

    public PinnedGiftSheet(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
    }
}
