package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** The premium features screen; source names where it was opened from (e.g. "gifts", "profile"). */
public class PremiumPreviewFragment extends BaseFragment {
    public final int type;
    public final String source;

    public PremiumPreviewFragment(int type, String source) {
        this.type = type;
        this.source = source;
    }

    /** Closes the dialog of the top screen, which would otherwise cover the premium screen. */
    public static void prepareOpen() {
        BaseFragment last = org.telegram.ui.LaunchActivity.getLastFragment();
        if (last != null) {
            last.dismissCurrentDialog();
        }
    }

    /** Opens the premium screen over fragment (source: where it was opened from), then runs onOpened if given. */
    public static void openFrom(BaseFragment fragment, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider, String source, Runnable onOpened) {
        if (fragment != null && fragment.presentFragment(new PremiumPreviewFragment(0, source)) && onOpened != null) {
            onOpened.run();
        }
    }
}
