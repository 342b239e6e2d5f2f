package app.adapter;

import org.telegram.ui.ActionBar.BaseFragment;

/** Opens screens over the screen a page belongs to, for account. */
public class Navigator {
    public final int account;
    public final BaseFragment fragment;

    public Navigator(int account, BaseFragment fragment) {
        this.account = account;
        this.fragment = fragment;
    }

    public boolean presentFragment(BaseFragment screen) {
        return fragment != null && fragment.presentFragment(screen);
    }
}
