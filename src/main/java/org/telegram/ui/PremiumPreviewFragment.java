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
}
