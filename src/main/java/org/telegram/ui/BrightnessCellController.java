package org.telegram.ui;

import android.content.Context;

import org.telegram.ui.Cells.BrightnessCell;

/** The brightness row of the theme screen; owner ties it to the screen. */
public class BrightnessCellController extends BrightnessCell {
    /** The theme screen's list that holds this row. */
    public static final class Owner {
        public final ThemeActivity activity;

        public Owner(ThemeActivity activity) {
            this.activity = activity;
        }
    }

    public final Owner owner;

    public BrightnessCellController(Context context, ThemeActivity activity) {
        super(context);
        owner = new Owner(activity);
    }
}
