package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

/** A sheet that slides up from the bottom of the screen; y0 runs when it is dismissed from its content. */
public class r2_2 extends Dialog {

    /** Builds a sheet; b is the sheet being built. */
    public static class Builder {
        public final r2_2 b;

        public Builder(Context context, ActionBarHost resourcesProvider) {
            b = new r2_2(context, resourcesProvider);
        }
    }

    public final ActionBarHost resourcesProvider;
    public final FrameLayout containerView;
    public Runnable y0;

    public r2_2(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        containerView = new FrameLayout(context);
        setContentView(containerView);
    }
}
