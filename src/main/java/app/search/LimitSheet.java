package app.search;

import android.app.Dialog;

import org.telegram.ui.ActionBar.BaseFragment;

/** The sheet telling a limit of kind type is reached (premium raises it). */
public class LimitSheet extends Dialog {
    public final BaseFragment fragment;
    public final int type;
    public final boolean animated;

    public LimitSheet(BaseFragment fragment, int type, boolean animated) {
        super(fragment.getParentActivity());
        this.fragment = fragment;
        this.type = type;
        this.animated = animated;
    }

    /** The sheet over fragment (may be null) in the given context, for account; type is the limit's kind. */
    public LimitSheet(BaseFragment fragment, android.content.Context context, int account, boolean animated, int type, boolean onlyPremium, org.telegram.ui.ActionBar.ActionBarHost resourcesProvider) {
        super(context);
        this.fragment = fragment;
        this.type = type;
        this.animated = animated;
    }
}
